/*
 * Checks how fetched forecasts reach the screen: each test builds the activity normally, drives
 * searches through Weathers against the local WeatherServer, and compares views with values
 * recomputed from WeatherState's weather or from the server's own temperature function. The
 * default locale is US, so temperatures are expected in Fahrenheit, wind in mph and distance in
 * miles, while the metric test switches to a German locale and rebuilds the activity. Other tests
 * cover unknown cities, a server that rejects the key, pull to refresh, and scrolling or tapping
 * the hourly list.
 */
package com.mirario.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.mirario.android.model.Hourly;
import com.mirario.android.model.Weather;
import com.mirario.android.view.AstronomyView;
import com.mirario.android.view.MinutelyPrecipitationView;
import com.mirario.android.view.WeatherCardView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

import network.ApiClient;
import standin.WeatherServer;

/** Jobs 2, 4, 5 and 13: city search, pull to refresh, browsing the hours, units by locale. */
@RunWith(RobolectricTestRunner.class)
public class WeatherDataTest {
    private ActivityController<MirarioActivity> controller;
    private MirarioActivity activity;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        controller = Robolectric.buildActivity(MirarioActivity.class).setup();
        activity = controller.get();
        Host.frames();
    }

    @After
    public void tearDown() {
        controller.close();
        Host.finish();
        // Restores the US default because metricLocalesGetCelsiusAndKilometres changes it and the
        // other tests expect imperial units.
        Locale.setDefault(Locale.US);
    }

    private String text(final int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String tileValue(final WeatherCardView tile) {
        // Card tiles keep their displayed text in a private value field.
        return ReflectionHelpers.getField(tile, "value");
    }

    private static long fahrenheit(final double kelvin) {
        // Kelvin to Fahrenheit, rounded: 290.5 K is 17.35 °C, times 1.8 plus 32 gives 63.23, shown
        // as 63.
        return Math.round((kelvin - 273.15) * 1.8 + 32);
    }

    @Test
    public void citySearchShowsTheServersForecastEverywhere() throws Exception {
        Weathers.searchCity(activity, "Berlin");
        final Weather weather = WeatherState.getWeather();
        final long time = weather.getCurrent().getTime();
        // The expected temperature comes from the server's formula at Berlin's coordinates and the
        // data's current time, so the check covers fetch, conversion and display together.
        assertEquals(fahrenheit(WeatherServer.temperature(52.52, 13.405, time)) + "°", text(R.id.weather_temperature));
        assertEquals("Light rain.", text(R.id.weather_description));
        assertEquals(fahrenheit(weather.getDaily().get(0).getTemperature().getMin()) + "° / "
                + fahrenheit(weather.getDaily().get(0).getTemperature().getMax()) + "°", text(R.id.temperature_min_max));
        // Non-premium users see 24 hourly entries, eight days and sixty minutes of precipitation.
        assertEquals(24, ((RecyclerView) activity.findViewById(R.id.hourly)).getAdapter().getItemCount());
        assertEquals(8, ((RecyclerView) activity.findViewById(R.id.daily)).getAdapter().getItemCount());
        final List<Double> minutes = ReflectionHelpers.getField(activity.findViewById(R.id.precipitation), "precipitation");
        assertEquals(60, minutes.size());
        assertTrue(minutes.get(0) > 0);
        // Metres per second to miles per hour: 3.5 m/s times 2.23693629 is 7.83, shown as 8; a
        // thin space separates number and unit.
        assertEquals(Math.round(weather.getCurrent().getWindSpeed() * 2.23693629) + "\u2009mph",
                tileValue(activity.findViewById(R.id.wind_tile)));
        assertEquals(Math.round(weather.getCurrent().getHumidity()) + "%", tileValue(activity.findViewById(R.id.humidity_tile)));
        assertEquals("6\u2009mi", tileValue(activity.findViewById(R.id.visibility_tile)));
        final String sunLabel = ReflectionHelpers.getField(activity.findViewById(R.id.astronomy_view), "firstLabel");
        assertTrue(sunLabel, sunLabel.startsWith("Sunrise "));
        // Berlin's answer carries no alerts, so the alert tile stays hidden.
        assertEquals(View.GONE, activity.findViewById(R.id.alert_tile).getVisibility());
    }

    @Test
    public void theScreensViewsTakeDataBeforeOrAfterLayoutAndCardsNeedNoAttributes() throws Exception {
        Weathers.searchCity(activity, "Berlin");
        final AstronomyView sun = new AstronomyView(activity, null);
        sun.setData(true, "6:00", "18:00");
        // Data is set before layout here, and the sun position must still be computed once layout
        // happens.
        sun.layout(0, 0, 600, 300);
        assertTrue(ReflectionHelpers.<String>getField(sun, "firstLabel").startsWith("Sunrise "));
        assertNotNull(ReflectionHelpers.getField(sun, "sunPosition"));

        final MinutelyPrecipitationView first = new MinutelyPrecipitationView(activity, null);
        first.layout(0, 0, 600, 300);
        // The first view is laid out before data arrives; the second never is, and setting its
        // data must not throw or change the first.
        first.setPrecipitation(Collections.nCopies(60, 10.0));
        new MinutelyPrecipitationView(activity, null).setPrecipitation(Collections.nCopies(60, 1.0));
        assertEquals(15, (int) ReflectionHelpers.getField(first, "maxValue"));
        // Sixty values of 10 are expected to give a top value of 15 and a scale of 225 divided by
        // 15, that is 15.
        assertEquals(225f / 15, ReflectionHelpers.<Float>getField(first, "valueScale"), 1e-3f);

        final WeatherCardView card = new WeatherCardView(activity, Robolectric.buildAttributeSet().build());
        card.layout(0, 0, 300, 200);
        card.setColor(Color.RED);
        // An empty attribute set must be enough for the card to lay out and draw.
        card.draw(new Canvas(Bitmap.createBitmap(300, 200, Bitmap.Config.ARGB_8888)));
    }

    @Test
    public void alertsShowAndUnknownCitiesAreReported() throws Exception {
        Weathers.searchCity(activity, "Sydney");
        final WeatherCardView alertTile = activity.findViewById(R.id.alert_tile);
        assertEquals(View.VISIBLE, alertTile.getVisibility());
        // Sydney's answer carries an alert, shown with its title in the alert tile.
        assertEquals("THUNDERSTORM WARNING", ReflectionHelpers.getField(alertTile, "title"));

        Weathers.enterCity(activity, "Atlantis");
        Host.idleUntil(() -> activity.getString(R.string.city_not_found).equals(ShadowToast.getTextOfLatestToast()));
        // After a failed search the previous city and its data stay on screen.
        assertEquals("Sydney", text(R.id.city));
    }

    @Test
    public void aServerWithAnotherKeyRefusesAndTheAppSaysSo() throws Exception {
        try (WeatherServer other = new WeatherServer("another-key")) {
            // The base URL property points the client at a second server holding another key; the
            // server is closed at the end of the block.
            System.setProperty(ApiClient.BASE_URL_PROPERTY, other.getBaseUrl());
            Weathers.enterCity(activity, "Madrid");
            Host.idleUntil(() -> ShadowToast.getTextOfLatestToast() != null);
            // The refusal surfaces as a toast with this exact message.
            assertEquals("Unauthorized. Please set a valid OpenWeatherMap API KEY.", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void pullToRefreshFetchesAgain() throws Exception {
        Weathers.searchCity(activity, "Berlin");
        final Weather before = WeatherState.getWeather();
        final SwipeRefreshLayout refresh = activity.findViewById(R.id.swipe_refresh);
        // The refresh indicator is set and the listener is then called directly through
        // reflection.
        refresh.setRefreshing(true);
        ReflectionHelpers.<SwipeRefreshLayout.OnRefreshListener>getField(refresh, "mListener").onRefresh();
        // Waits until a new weather object replaces the old one and the indicator has been
        // cleared.
        Host.idleUntil(() -> WeatherState.getWeather() != before && !refresh.isRefreshing());
        assertNotSame(before, WeatherState.getWeather());
    }

    @Test
    public void scrollingTheHoursShowsThatHourAndTappingOneScrollsToIt() throws Exception {
        Weathers.searchCity(activity, "Berlin");
        final RecyclerView hours = activity.findViewById(R.id.hourly);
        final String nowLabel = text(R.id.time);
        // Scrolling by one full width moves the selection off the first hour.
        hours.scrollBy(hours.getWidth(), 0);
        Host.frames();
        // The hour index comes from the activity and must now be past the first hour, with the
        // time label and temperature taken from that hour.
        final int index = MirarioActivity.getHourIndex(activity);
        assertTrue(index > 0);
        assertNotEquals(nowLabel, text(R.id.time));
        final Hourly hour = WeatherState.getWeather().getHourly().get(index);
        assertEquals(fahrenheit(hour.getTemperature()) + "°", text(R.id.weather_temperature));

        hours.scrollToPosition(0);
        Host.frames();
        // Tapping the fourth item must start a smooth scroll targeting position 3.
        hours.findViewHolderForAdapterPosition(3).itemView.performClick();
        final RecyclerView.SmoothScroller scroller = ReflectionHelpers.getField(hours.getLayoutManager(), "mSmoothScroller");
        assertEquals(3, scroller.getTargetPosition());
    }

    @Test
    public void metricLocalesGetCelsiusAndKilometres() throws Exception {
        controller.close();
        Locale.setDefault(Locale.GERMANY);
        controller = Robolectric.buildActivity(MirarioActivity.class).setup();
        activity = controller.get();
        Host.frames();
        Weathers.searchCity(activity, "Berlin");
        final Weather weather = WeatherState.getWeather();
        // Celsius is Kelvin minus 273.15, rounded, so 290.5 K shows as 17°; km/h is m/s times 3.6,
        // so 3.5 m/s shows as 13 km/h.
        assertEquals(Math.round(weather.getCurrent().getTemperature() - 273.15) + "°", text(R.id.weather_temperature));
        assertEquals(Math.round(weather.getCurrent().getWindSpeed() * 3.6) + "\u2009km/h",
                tileValue(activity.findViewById(R.id.wind_tile)));
    }
}
