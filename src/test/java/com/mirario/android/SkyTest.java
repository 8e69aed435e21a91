/*
 * Checks that the animated sky follows the weather: each test sets WeatherState fields or
 * condition codes, pushes them through DisplaySettings and then reads private fields of the
 * background, foreground and particle views by reflection. The show helper sets time, humidity and
 * condition, updates the weather with a fixed first argument of 90 and the given wind, then runs
 * 600 ms so animations settle before any assertion. The later tests call DisplaySettings directly
 * to pin its numbers for cloud intensity, the sun-cycle fraction and particle tilt and counts, and
 * two tests check that animations are replaced and stopped rather than piling up.
 */
package com.mirario.android;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.animation.AnimationHandler;
import android.graphics.Color;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import com.mirario.android.view.WeatherBackgroundView;
import com.mirario.android.view.WeatherParticleView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.time.ZoneOffset;
import java.time.ZonedDateTime;
import java.util.List;

import weather.CloudInfo;

/** Job 7: the animated sky follows condition, sun and time through DisplaySettings as the activity binds it. */
@RunWith(RobolectricTestRunner.class)
public class SkyTest {
    /**
     * A fixed UTC noon keeps the day and night decisions independent of when the tests run.
     */
    private static final ZonedDateTime NOON = ZonedDateTime.of(2026, 6, 21, 12, 0, 0, 0, ZoneOffset.UTC);
    private ActivityController<MirarioActivity> controller;
    private MirarioActivity activity;

    @Before
    public void setUp() throws Exception {
        Host.prepare();
        controller = Weathers.startWithoutPopup();
        activity = controller.get();
    }

    @After
    public void tearDown() {
        controller.close();
        Host.finish();
    }

    /** Shows the condition at the time, with that humidity, and lets the intensity animation end. */
    private void show(final int code, final ZonedDateTime time, final double humidity, final double wind) {
        WeatherState.setTime(time);
        WeatherState.humidity = humidity;
        // The second argument, 50, is the same for every call made through this helper.
        WeatherState.setCondition(code, 50);
        DisplaySettings.updateWeather(90, wind);
        Host.run(Duration.ofMillis(600));
    }

    private int[] gradient() {
        // The background view keeps its three gradient stops in a private int array, compared
        // whole against the palette.
        return ReflectionHelpers.getField(activity.findViewById(R.id.background_view), "gradientColors");
    }

    private int[] palette(final int top, final int middle, final int bottom) {
        // Colours are resolved from resources in top, middle, bottom order to match the gradient
        // array.
        return new int[] {ContextCompat.getColor(activity, top), ContextCompat.getColor(activity, middle),
                ContextCompat.getColor(activity, bottom)};
    }

    @Test
    public void aClearDayShowsTheDayGradientAndTheSunAndRecoloursTheText() {
        show(100, NOON, 40, 2);
        assertArrayEquals(palette(R.color.sky_day_top, R.color.sky_day_middle, R.color.sky_day_bottom), gradient());
        final WeatherBackgroundView background = activity.findViewById(R.id.background_view);
        assertTrue(ReflectionHelpers.<Boolean>getField(background, "sunVisible"));
        // The time text takes the day palette's bottom colour blended 65% of the way toward white.
        assertEquals(ColorUtils.blendARGB(ContextCompat.getColor(activity, R.color.sky_day_bottom), Color.WHITE, 0.65f),
                ((TextView) activity.findViewById(R.id.time)).getCurrentTextColor());
    }

    @Test
    public void nightTurnsTheSkyDark() {
        // Only the hour changes, to midnight, and that alone switches the gradient to the night
        // palette.
        show(100, NOON.withHour(0), 40, 2);
        assertArrayEquals(palette(R.color.sky_night_top, R.color.sky_night_middle, R.color.sky_night_bottom), gradient());
    }

    @Test
    public void snowTakesTheSnowPalette() {
        // Code 401 with humidity 100 gives the snow palette and snow particles.
        show(401, NOON, 100, 2);
        assertArrayEquals(palette(R.color.snow_day_top, R.color.snow_day_middle, R.color.snow_day_bottom), gradient());
        assertEquals(WeatherParticleView.ParticleType.SNOW, particles("type"));
    }

    @Test
    public void rainMakesDropsFallTiltedByTheWind() {
        show(301, NOON, 80, 5);
        assertEquals(WeatherParticleView.ParticleType.RAIN, particles("type"));
        // Code 301 at humidity 80 with wind 5 is expected to give 90 drops leaning at −26 degrees.
        assertEquals(90, ReflectionHelpers.<float[]>getField(activity.findViewById(R.id.particle_view), "startX").length);
        assertEquals(-26, (int) particles("angle"));
    }

    @Test
    public void thunderstormFlashesLightningUnderThickClouds() {
        show(500, NOON, 80, 2);
        final WeatherBackgroundView background = activity.findViewById(R.id.background_view);
        assertTrue(ReflectionHelpers.<Boolean>getField(background, "thunderstorm"));
        assertNotNull(ReflectionHelpers.getField(background, "lightningDrawable"));
        final List<CloudInfo> foreground = ReflectionHelpers.getField(activity.findViewById(R.id.foreground_view), "clouds");
        // The foreground layer is expected to carry exactly two clouds for code 500.
        assertEquals(2, foreground.size());
    }

    @Test
    public void newCloudsAndSizesReplaceTheOldDriftAndParticles() {
        final WeatherBackgroundView background = activity.findViewById(R.id.background_view);
        background.setClouds(List.of(new CloudInfo(R.drawable.image_cloud_1, 0, 1600, 600, 200)));
        Host.run(Duration.ofMillis(600));
        // The animation count is taken after the first cloud set has settled so the second set can
        // be compared with it.
        final int running = AnimationHandler.getAnimationCount();
        background.setClouds(List.of(new CloudInfo(R.drawable.image_cloud_2, 0, 1800, 600, 550)));
        Host.run(Duration.ofMillis(600));
        // An unchanged count means the new cloud's drift animations replaced the old ones instead
        // of adding to them.
        assertEquals(running, AnimationHandler.getAnimationCount());
        // Laying the view out again at half its width must rebuild the background particles,
        // expected at 150.
        background.layout(0, 0, background.getWidth() / 2, background.getHeight());
        assertEquals(150, ReflectionHelpers.<List<?>>getField(background, "particles").size());
    }

    @Test
    public void closingTheScreenEndsTheSkysEndlessAnimations() {
        show(500, NOON, 80, 2);
        controller.pause().stop().destroy();
        Host.run(Duration.ofMillis(600));
        // Destroying the activity must leave no animation running in the shared handler.
        assertEquals(0, AnimationHandler.getAnimationCount());
    }

    private <T> T particles(final String field) {
        return ReflectionHelpers.getField(activity.findViewById(R.id.particle_view), field);
    }

    @Test
    public void cloudIntensityTargetsFollowTheSky() {
        // The fields are set one by one here instead of through setCondition so each input to the
        // intensity is controlled.
        WeatherState.precipitation = WeatherState.Precipitation.NONE;
        WeatherState.humidity = 60;
        WeatherState.skyCondition = WeatherState.SkyCondition.BROKEN_CLOUDS;
        final List<List<CloudInfo>> layers = DisplaySettings.buildCloudLayers(false);
        assertEquals(1, layers.get(0).size());
        assertEquals(2, layers.get(1).size());
        // Broken clouds at humidity 60 with no precipitation give one cloud in the first layer,
        // two in the second, and intensity 35.
        assertEquals(35f, DisplaySettings.getDisplayIntensity(), 0f);
        WeatherState.skyCondition = WeatherState.SkyCondition.FOG;
        DisplaySettings.buildCloudLayers(false);
        // Fog raises the intensity to 75 once the layers are rebuilt.
        assertEquals(75f, DisplaySettings.getDisplayIntensity(), 0f);
        WeatherState.precipitation = WeatherState.Precipitation.DRIZZLE;
        // Drizzle lifts the intensity to 100 without another buildCloudLayers call, so the value
        // follows precipitation at read time.
        assertEquals(100f, DisplaySettings.getDisplayIntensity(), 0f);
    }

    @Test
    public void sunCycleFractionSpansDawnToDusk() {
        final ZonedDateTime day = NOON.withHour(0);
        WeatherState.dawn = day.withHour(5).withMinute(30);
        WeatherState.sunrise = day.withHour(6);
        WeatherState.sunset = day.withHour(18);
        WeatherState.dusk = day.withHour(18).withMinute(40);
        WeatherState.time = day.withHour(5).withMinute(45);
        // 5:45 lies halfway between dawn at 5:30 and sunrise at 6:00 and is expected at 0.125.
        assertEquals(0.125f, DisplaySettings.getSunCycleFraction(), 1e-6f);
        WeatherState.time = day.withHour(12);
        // Noon lies halfway between sunrise and sunset and is expected at 0.5.
        assertEquals(0.5f, DisplaySettings.getSunCycleFraction(), 1e-6f);
        WeatherState.time = day.withHour(18).withMinute(20);
        // 18:20 lies halfway between sunset at 18:00 and dusk at 18:40 and is expected at 0.875.
        assertEquals(0.875f, DisplaySettings.getSunCycleFraction(), 1e-6f);
        WeatherState.time = day.withHour(19).withMinute(20);
        // 19:20, forty minutes after dusk, is expected at 0.25.
        assertEquals(0.25f, DisplaySettings.getSunCycleFraction(), 1e-6f);
    }

    @Test
    public void windTiltIsCappedAndLeansByDirection() {
        WeatherState.precipitation = WeatherState.Precipitation.DRIZZLE;
        WeatherState.intensity = WeatherState.Intensity.LIGHT;
        DisplaySettings.updateParticles(200, 100);
        // Light drizzle with arguments 200 and 100 is expected to lean at 30 and carry 50
        // particles; the test name treats 30 as the cap.
        assertEquals(30, (int) particles("angle"));
        assertEquals(50, ReflectionHelpers.<float[]>getField(activity.findViewById(R.id.particle_view), "startX").length);
        WeatherState.precipitation = WeatherState.Precipitation.NONE;
        WeatherState.skyCondition = WeatherState.SkyCondition.CLEAR;
        DisplaySettings.updateParticles(0, 8);
        // With no precipitation, a clear sky and a second argument of 8, the particles switch to
        // dust.
        assertEquals(WeatherParticleView.ParticleType.DUST, particles("type"));
        WeatherState.skyCondition = WeatherState.SkyCondition.SAND;
        DisplaySettings.updateParticles(0, 1);
        // Sand with a second argument of 1 is expected to produce 150 particles.
        assertEquals(150, ReflectionHelpers.<float[]>getField(activity.findViewById(R.id.particle_view), "startX").length);
    }
}
