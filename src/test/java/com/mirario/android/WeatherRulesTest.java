/*
 * Checks the rules under the weather screens without an activity: WeatherConverter turning a
 * parsed one-call answer into a Weather, and WeatherState's sun times, day or night icon choice
 * and mapping of condition codes onto sky, precipitation and intensity. WeatherState is static and
 * shared, so these tests set its fields and read them back directly.
 */
package com.mirario.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.google.gson.Gson;
import com.mirario.android.model.Weather;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.ZoneOffset;
import java.time.ZonedDateTime;

import mapper.WeatherConverter;
import response.OneCallResponse;

/** The rules the weather jobs rest on: the converter's units and nulls, the state's sun and day/night. */
@RunWith(RobolectricTestRunner.class)
public class WeatherRulesTest {
    /**
     * A minimal answer: current values in Kelvin and metres per second, one hour with an empty
     * weather list, one day, an empty alerts list and no minutely part.
     */
    private static final String ANSWER = "{\"timezone_offset\":3600,"
            + "\"current\":{\"dt\":1000,\"temp\":290.5,\"wind_speed\":3.5,\"visibility\":9000,"
            + "\"weather\":[{\"id\":501,\"description\":\"moderate rain\"}]},"
            + "\"hourly\":[{\"dt\":1000,\"temp\":291,\"pop\":0.4,\"weather\":[]}],"
            + "\"daily\":[{\"dt\":1000,\"temp\":{\"day\":292,\"min\":285,\"max\":295},\"weather\":[{\"id\":804}]}],"
            + "\"alerts\":[]}";

    @Test
    public void theConverterKeepsUnitsConvertsCodesAndLeavesMissingPartsNull() {
        // Gson parses the JSON into OneCallResponse before the converter runs, so the test covers
        // both field mapping and conversion.
        final Weather weather = WeatherConverter.toWeather(new Gson().fromJson(ANSWER, OneCallResponse.class));
        assertEquals(3600, weather.getLocation().getTimezoneOffset());
        assertEquals(290.5, weather.getCurrent().getTemperature(), 0);
        assertEquals(3.5, weather.getCurrent().getWindSpeed(), 0);
        assertEquals(9000, weather.getCurrent().getVisibility());
        // Provider code 501 is converted to 301, while the daily 804 becomes 104.
        assertEquals(301, weather.getCurrent().getCondition().getCode());
        assertEquals("moderate rain", weather.getCurrent().getCondition().getDescription());
        assertEquals(0.4, weather.getHourly().get(0).getPop(), 0);
        // An empty weather list leaves the hour's condition null.
        assertNull(weather.getHourly().get(0).getCondition());
        assertEquals(104, weather.getDaily().get(0).getCondition().getCode());
        assertEquals(285, weather.getDaily().get(0).getTemperature().getMin(), 0);
        // An empty alerts array and an absent minutely part both come out null.
        assertNull(weather.getAlerts());
        assertNull(weather.getMinutely());
    }

    @Test
    public void theStateFollowsTheSunOfThePlace() {
        final ZonedDateTime noon = ZonedDateTime.of(2026, 6, 21, 12, 0, 0, 0, ZoneOffset.UTC);
        // With no location set, loading still yields sun times where dawn comes before sunrise and
        // dusk after sunset.
        WeatherState.setLocation(RuntimeEnvironment.getApplication(), null);
        WeatherState.load(RuntimeEnvironment.getApplication());
        WeatherState.setTime(noon);
        assertTrue(WeatherState.dawn.isBefore(WeatherState.sunrise) && WeatherState.dusk.isAfter(WeatherState.sunset));

        final Location london = new Location("test");
        london.setLatitude(51.5);
        london.setLongitude(-0.12);
        // Setting a location also saves it, checked at the end through hasSavedLocation.
        WeatherState.setLocation(RuntimeEnvironment.getApplication(), london);
        WeatherState.setTime(noon);
        assertEquals(noon.toLocalDate(), WeatherState.sunrise.toLocalDate());
        // At this noon in London the sun is expected to rise before hour five and set at or after
        // hour twenty, as read from these fields.
        assertTrue(WeatherState.sunrise.getHour() < 5 && WeatherState.sunset.getHour() >= 20);
        // The next sunrise falls on the following day.
        assertEquals(noon.toLocalDate().plusDays(1), WeatherState.nextSunrise.toLocalDate());
        assertTrue(WeatherState.sunAltitude > 55);
        // Code 100 gives the day icon at noon and the night icon at 23:00 with the same third
        // argument of 0.
        assertEquals(R.drawable.icon_weather_clear_day_128px,
                WeatherState.getConditionIcon(100, noon.toEpochSecond(), 0));
        assertEquals(R.drawable.icon_weather_clear_night_128px,
                WeatherState.getConditionIcon(100, noon.withHour(23).toEpochSecond(), 0));
        assertTrue(WeatherState.hasSavedLocation(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void conditionCodesSetSkyPrecipitationAndIntensity() {
        // Code 311 with cloudiness 90 maps to overcast clouds and moderate rain, and the
        // cloudiness is stored as given.
        WeatherState.setCondition(311, 90);
        assertEquals(WeatherState.SkyCondition.OVERCAST_CLOUDS, WeatherState.skyCondition);
        assertEquals(WeatherState.Precipitation.RAIN, WeatherState.precipitation);
        assertEquals(WeatherState.Intensity.MODERATE, WeatherState.intensity);
        assertEquals(90, WeatherState.cloudiness, 0);
        // Code 512 moves the sky to thunderstorm with heavy intensity.
        WeatherState.setCondition(512, 90);
        assertEquals(WeatherState.SkyCondition.THUNDERSTORM, WeatherState.skyCondition);
        assertEquals(WeatherState.Intensity.HEAVY, WeatherState.intensity);
    }
}
