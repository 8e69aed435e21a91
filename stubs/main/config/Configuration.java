package config;

import java.util.Map;

import settings.ConfigKeys;

/**
 * Stand-in for part of the premium library (ads, purchases, consent, rating, support), an ad and billing service that can't be had here.
 * Its configuration: the values given, else each key's default.
 */
public class Configuration {
    public enum CappingType {
        GLOBAL, SESSION
    }

    private final Map<ConfigKeys.ConfigKey<?>, Object> values;

    public Configuration(final Map<ConfigKeys.ConfigKey<?>, Object> values) {
        this.values = values;
    }

    @SuppressWarnings("unchecked")
    public <T> T get(final ConfigKeys.ConfigKey<T> key) {
        return values.containsKey(key) ? (T) values.get(key) : key.getDefaultValue();
    }

    public <E extends Enum<E>> E getEnum(final ConfigKeys.ConfigKey<E> key) {
        return get(key);
    }
}
