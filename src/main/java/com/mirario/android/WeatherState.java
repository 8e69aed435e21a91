package com.mirario.android;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Location;
import android.widget.Toast;

import com.google.gson.Gson;
import com.mirario.android.model.Weather;

import org.shredzone.commons.suncalc.SunPosition;
import org.shredzone.commons.suncalc.SunTimes;

import java.time.ZonedDateTime;
import java.util.Locale;

import app.weather.DateTimeUtils;
import app.weather.WeatherCodeMapper;
import weather.TileUrlBuilder;

/**
 * Process-wide weather state: the place, its city name and last weather (saved in
 * SharedPreferences), the displayed time with its sun events, and the condition the sky shows.
 */
public class WeatherState {

    /** Declaration order matters: DisplaySettings.updateParticles matches ordinals. */
    public enum SkyCondition {
        CLEAR, FEW_CLOUDS, SCATTERED_CLOUDS, BROKEN_CLOUDS, OVERCAST_CLOUDS, THUNDERSTORM, MIST, SMOKE,
        HAZE, SAND_DUST_WHIRLS, FOG, SAND, DUST, VOLCANIC_ASH, SQUALLS, TORNADO
    }

    public enum Precipitation {
        NONE, RAIN, SNOW, SLEET, DRIZZLE
    }

    public enum Intensity {
        LIGHT, MODERATE, HEAVY, VERY_HEAVY, EXTREME, RAGGED
    }

    public interface WeatherStateListener {
        void onWeatherLoaded();
    }

    private static final String PREFERENCES = "weather_state";
    private static final String KEY_LATITUDE = "latitude";
    private static final String KEY_LONGITUDE = "longitude";
    private static final String KEY_CITY = "city";
    private static final String KEY_WEATHER = "weather";

    /**
     * Process-wide statics, set and read with no synchronisation. The time and sun fields stay
     * null until setTime runs.
     */
    public static ZonedDateTime time;
    public static ZonedDateTime sunrise;
    public static ZonedDateTime sunset;
    public static ZonedDateTime nextSunrise;
    public static ZonedDateTime nextSunset;
    public static ZonedDateTime dawn;
    public static ZonedDateTime dusk;
    public static ZonedDateTime alertStart;
    public static ZonedDateTime alertEnd;
    /**
     * Defaults until setCondition runs.
     */
    public static SkyCondition skyCondition = SkyCondition.CLEAR;
    public static Precipitation precipitation = Precipitation.NONE;
    public static Intensity intensity = Intensity.MODERATE;
    public static double cloudiness;
    public static double humidity;
    public static double sunAltitude;

    private static Location location;
    private static String cityName;
    private static Weather weather;

    private static SharedPreferences preferences(final Context context) {
        return context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
    }

    /**
     * Sets the displayed time and recomputes that day's and the next day's sunrise and sunset, the
     * civil dawn and dusk and the sun's altitude for the current place (0°, 0° before any place).
     */
    public static void setTime(final ZonedDateTime newTime) {
        time = newTime;
        // All searches start at midnight of newTime's day in its zone, not at newTime, so sunrise
        // can lie before the displayed time.
        final SunTimes today = SunTimes.compute().on(newTime).midnight().at(getLatitude(), getLongitude()).execute();
        final SunTimes tomorrow = SunTimes.compute().on(newTime).midnight().plusDays(1)
                .at(getLatitude(), getLongitude()).execute();
        // Civil twilight: the sun's centre 6° below the horizon, giving dawn and dusk.
        final SunTimes civil = SunTimes.compute().on(newTime).midnight().twilight(SunTimes.Twilight.CIVIL)
                .at(getLatitude(), getLongitude()).execute();
        sunrise = today.getRise();
        sunset = today.getSet();
        nextSunrise = tomorrow.getRise();
        nextSunset = tomorrow.getSet();
        dawn = civil.getRise();
        dusk = civil.getSet();
        // Altitude in degrees above the horizon; negative at night.
        sunAltitude = SunPosition.compute().on(newTime).at(getLatitude(), getLongitude()).execute().getAltitude();
    }

    /** Takes a condition code of app.weather.WeatherCodeMapper and the cloud cover in percent. */
    public static void setCondition(final int code, final double clouds) {
        skyCondition = WeatherCodeMapper.toCondition(code);
        precipitation = WeatherCodeMapper.toPrecipitationType(code);
        intensity = WeatherCodeMapper.toIntensity(code);
        cloudiness = clouds;
    }

    /** The icon of a condition at that time: the day icon while the sun is above the horizon there. */
    public static int getConditionIcon(final int code, final long epochSeconds, final int offset) {
        // The widget passes model.Location's offset, seconds east of UTC.
        final double altitude = SunPosition.compute().on(DateTimeUtils.toZonedDateTime(epochSeconds, offset))
                .at(getLatitude(), getLongitude()).execute().getAltitude();
        // Only altitude above 0 counts as day; exactly on the horizon gives the night icon.
        return WeatherCodeMapper.getIconResource(code, altitude > 0);
    }

    public static void setLocation(final Context context, final Location newLocation) {
        location = newLocation;
        // A null place is cleared in memory only; the saved one stays, so load brings it back.
        if (newLocation != null) {
            // Kept as strings because SharedPreferences has no double; putFloat would lose
            // precision. Both keys are always written together.
            preferences(context).edit()
                    .putString(KEY_LATITUDE, String.valueOf(newLocation.getLatitude()))
                    .putString(KEY_LONGITUDE, String.valueOf(newLocation.getLongitude()))
                    .apply();
        }
    }

    public static Location getLocation() {
        return location;
    }

    public static double getLatitude() {
        // 0 (with longitude 0) before any place is set.
        return location != null ? location.getLatitude() : 0.0;
    }

    public static double getLongitude() {
        return location != null ? location.getLongitude() : 0.0;
    }

    public static void setCityName(final Context context, final String name) {
        cityName = name;
        // apply() writes in the background; a null name removes the key.
        preferences(context).edit().putString(KEY_CITY, name).apply();
    }

    public static String getCityName() {
        return cityName;
    }

    public static boolean hasSavedLocation(final Context context) {
        // Checks only the latitude key; setLocation always writes it with the longitude.
        return preferences(context).contains(KEY_LATITUDE);
    }

    public static Weather getWeather() {
        return weather;
    }

    /** Restores the saved place, city and last weather; leaves them null where nothing is saved. */
    public static void load(final Context context) {
        final SharedPreferences saved = preferences(context);
        // Cleared first so a place removed from storage does not survive from before.
        location = null;
        if (saved.contains(KEY_LATITUDE)) {
            location = new Location("saved");
            // The "0" defaults never apply after setLocation, which saves both keys.
            location.setLatitude(Double.parseDouble(saved.getString(KEY_LATITUDE, "0")));
            location.setLongitude(Double.parseDouble(saved.getString(KEY_LONGITUDE, "0")));
        }
        cityName = saved.getString(KEY_CITY, null);
        final String json = saved.getString(KEY_WEATHER, null);
        // Gson throws JsonSyntaxException on a malformed saved string.
        weather = json != null ? new Gson().fromJson(json, Weather.class) : null;
    }

    /**
     * Fetches the weather of the current place in the locale's language; on success keeps and
     * saves it and tells the listener, on failure shows the error's message.
     */
    public static void fetchWeather(final Context context, final WeatherStateListener listener) {
        final TileUrlBuilder client = new TileUrlBuilder();
        // The ISO language code of the default locale, e.g. "en".
        client.setLanguage(Locale.getDefault().getLanguage());
        // Asks for the place held at this call; with no place that is 0, 0.
        client.fetchWeather(getLatitude(), getLongitude(), new TileUrlBuilder.WeatherCallback() {
            @Override
            public void onSuccess(final Weather loaded) {
                weather = loaded;
                // Saved as JSON so load can restore it after a process restart.
                preferences(context).edit().putString(KEY_WEATHER, new Gson().toJson(loaded)).apply();
                // humidity is set only here; load does not restore it.
                humidity = loaded.getCurrent().getHumidity();
                listener.onWeatherLoaded();
            }

            @Override
            public void onFailure(final Throwable error) {
                // The listener is not told of a failure; WeatherWidgetWorker waits out its timeout
                // instead.
                Toast.makeText(context, error.getMessage(), Toast.LENGTH_LONG).show();
            }
        });
    }
}
