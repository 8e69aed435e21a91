package settings;

import config.Configuration;

/**
 * Stand-in for part of the premium library (ads, purchases, consent, rating, support), an ad and billing service that can't be had here.
 * The typed configuration keys of its interstitials, with their defaults.
 */
public final class ConfigKeys {
    public static final ConfigKey<Long> PH_INTERSTITIAL_CAPPING_SECONDS = new ConfigKey<>(30L);
    public static final ConfigKey<Long> PH_INTERSTITIAL_ON_ACTION_CAPPING_SECONDS = new ConfigKey<>(30L);
    public static final ConfigKey<Configuration.CappingType> PH_INTERSTITIAL_CAPPING_TYPE =
            new ConfigKey<>(Configuration.CappingType.GLOBAL);
    /** Milliseconds after a return from the background during which no interstitial shows. */
    public static final ConfigKey<Long> PH_BACKGROUND_INTERSTITIAL_THRESHOLD = new ConfigKey<>(5000L);
    public static final ConfigKey<Boolean> PH_PREVENT_AD_FRAUD = new ConfigKey<>(false);

    private ConfigKeys() {
    }

    public static final class ConfigKey<T> {
        final T defaultValue;

        ConfigKey(final T defaultValue) {
            this.defaultValue = defaultValue;
        }

        public T getDefaultValue() {
            return defaultValue;
        }
    }
}
