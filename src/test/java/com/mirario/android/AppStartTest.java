/*
 * Drives the main activity through Robolectric and checks what the first start and a restart show.
 * Each test prepares the host first and resets the process lifecycle after, because that singleton
 * outlives each test's application. The first test reads the sky state at five-second steps of
 * looper time; the second searches a city in one activity, closes it, and checks that a second
 * activity reads the place back.
 */
package com.mirario.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import com.mirario.android.application.MirarioApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

/** Jobs 1 and 6: the first start shows the location popup over the cycling preview sky; a restart shows the saved place. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Before
    public void setUp() throws Exception {
        Host.prepare();
    }

    /**
     * Without this reset, the next test's application would inherit a started process lifecycle.
     */
    @After
    public void tearDown() {
        Host.finish();
    }

    @Test
    public void firstStartShowsLocationPopupOverCyclingSky() {
        // The test application must be the app's own class, or its start-up work would not run.
        assertTrue(RuntimeEnvironment.getApplication() instanceof MirarioApplication);
        try (ActivityController<MirarioActivity> controller = Robolectric.buildActivity(MirarioActivity.class).setup()) {
            // Fifty milliseconds of frames let the popup appear and layout settle.
            Host.frames();
            final MirarioActivity activity = controller.get();
            final PopupWindow popup = ReflectionHelpers.getField(activity, "popupWindow");
            assertTrue(popup.isShowing());
            assertEquals(activity.getString(R.string.location_access),
                    ((TextView) popup.getContentView().findViewById(R.id.location_terms)).getText().toString());
            // The weather list stays invisible while the location popup is up.
            assertEquals(View.INVISIBLE, activity.findViewById(R.id.swipe_refresh).getVisibility());
            assertEquals(WeatherState.SkyCondition.SCATTERED_CLOUDS, WeatherState.skyCondition);
            // Each five seconds of looper time must move the preview to its next sky: scattered
            // clouds, then thunderstorm, then overcast with rain.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(WeatherState.SkyCondition.THUNDERSTORM, WeatherState.skyCondition);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
            assertEquals(WeatherState.SkyCondition.OVERCAST_CLOUDS, WeatherState.skyCondition);
            assertEquals(WeatherState.Precipitation.RAIN, WeatherState.precipitation);
        }
    }

    @Test
    public void restartShowsSavedCityAndWeatherWithoutPopup() throws Exception {
        try (ActivityController<MirarioActivity> first = Robolectric.buildActivity(MirarioActivity.class).setup()) {
            Weathers.searchCity(first.get(), "Paris");
        }
        // Only created, so the asserts show the city and coordinates are restored in onCreate,
        // before start.
        try (ActivityController<MirarioActivity> controller = Robolectric.buildActivity(MirarioActivity.class).create()) {
            final MirarioActivity activity = controller.get();
            assertEquals("Paris", ((TextView) activity.findViewById(R.id.city)).getText().toString());
            assertNotNull(WeatherState.getWeather());
            // Compared with a tolerance of 1e-6 degrees.
            assertEquals(48.8566, WeatherState.getLatitude(), 1e-6);
            controller.start().resume().visible();
            Host.frames();
            final PopupWindow popup = ReflectionHelpers.getField(activity, "popupWindow");
            // The popup field exists, but a saved place must keep it from showing.
            assertFalse(popup.isShowing());
        }
    }
}
