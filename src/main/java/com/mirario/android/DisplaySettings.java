/*
 * Turns the shared WeatherState into what the weather screen draws: sky gradient colors, cloud
 * layers, a cloud intensity, and rain, snow or dust particles. computeSkyColors picks clear-sky
 * colors from the sun's altitude and stores blendFactor as a side effect. buildGradientColors then
 * reads blendFactor to mix a weather palette from day to night, and blendColors mixes those two
 * results by currentIntensity. All state is static, so bindViews must run first to store the three
 * views and the listener. After that, updateWeather rebuilds clouds and particles and refreshViews
 * pushes the colors, and an intensity animation refreshes the views again on every frame.
 */
package com.mirario.android;

import static androidx.core.content.ContextCompat.getColor;

import android.animation.ValueAnimator;
import android.content.Context;
import android.view.animation.AccelerateDecelerateInterpolator;

import androidx.core.graphics.ColorUtils;

import com.mirario.android.view.WeatherBackgroundView;
import com.mirario.android.view.WeatherForegroundView;
import com.mirario.android.view.WeatherParticleView;

import weather.CloudInfo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

public class DisplaySettings {

    /**
     * Receives the four blended colors on every refreshViews call, in palette order: top, middle,
     * bottom, cloud.
     */
    interface ColorListener {
        void onColorsChanged(int[] colors);
    }

    // Clear sky palettes, one per phase of the day; each holds the four gradient colors.
    private static final int[] clearPaletteDay = {
            R.color.sky_day_top,
            R.color.sky_day_middle,
            R.color.sky_day_bottom,
            R.color.sky_day_cloud
    };
    private static final int[] clearPaletteSunset = {
            R.color.sky_sunset_top,
            R.color.sky_sunset_middle,
            R.color.sky_sunset_bottom,
            R.color.sky_sunset_cloud
    };
    private static final int[] clearPaletteEvening = {
            R.color.sky_evening_top,
            R.color.sky_evening_middle,
            R.color.sky_evening_bottom,
            R.color.sky_evening_cloud
    };
    private static final int[] clearPaletteNight = {
            R.color.sky_night_top,
            R.color.sky_night_middle,
            R.color.sky_night_bottom,
            R.color.sky_night_cloud
    };

    /**
     * Weather palettes come in start and end pairs with the same four slots. buildGradientColors
     * blends each start color toward its end color by blendFactor, so start is the full-day look
     * and end the full-night look.
     */
    private static final int[] defaultPaletteStart = {
            R.color.weather_day_top,
            R.color.weather_day_middle,
            R.color.weather_day_bottom,
            R.color.weather_day_cloud
    };
    private static final int[] defaultPaletteEnd = {
            R.color.weather_night_top,
            R.color.weather_night_middle,
            R.color.weather_night_bottom,
            R.color.weather_night_cloud
    };
    /**
     * The snow pair replaces whatever pair the sky condition chose whenever the precipitation is
     * snow.
     */
    private static final int[] snowPaletteStart = {
            R.color.snow_day_top,
            R.color.snow_day_middle,
            R.color.snow_day_bottom,
            R.color.snow_day_cloud
    };
    private static final int[] snowPaletteEnd = {
            R.color.snow_night_top,
            R.color.snow_night_middle,
            R.color.snow_night_bottom,
            R.color.snow_night_cloud
    };
    private static final int[] fogPaletteStart = {
            R.color.fog_day_top,
            R.color.fog_day_middle,
            R.color.fog_day_bottom,
            R.color.fog_day_cloud
    };
    private static final int[] fogPaletteEnd = {
            R.color.fog_night_top,
            R.color.fog_night_middle,
            R.color.fog_night_bottom,
            R.color.fog_night_cloud,
    };
    private static final int[] sandPaletteStart = {
            R.color.sand_day_top,
            R.color.sand_day_middle,
            R.color.sand_day_bottom,
            R.color.sand_day_cloud
    };
    private static final int[] sandPaletteEnd = {
            R.color.sand_night_top,
            R.color.sand_night_middle,
            R.color.sand_night_bottom,
            R.color.sand_night_cloud,
    };
    private static final int[] smokePaletteStart = {
            R.color.smoke_day_top,
            R.color.smoke_day_middle,
            R.color.smoke_day_bottom,
            R.color.smoke_day_cloud
    };
    private static final int[] smokePaletteEnd = {
            R.color.smoke_night_top,
            R.color.smoke_night_middle,
            R.color.smoke_night_bottom,
            R.color.smoke_night_cloud,
    };

    /**
     * Written only by computeSkyColors and read by buildGradientColors and getBlendFactor, so
     * readers see the value from the last sky color computation. It runs from 0 in full daylight
     * to 1 at night.
     */
    private static double blendFactor = 0.0;

    // Views to control.
    private static WeatherBackgroundView backgroundView;
    /**
     * These views stay null until bindViews stores them, so any refresh, particle or weather
     * update must come after it.
     */
    private static WeatherForegroundView foregroundView;
    private static WeatherParticleView particleView;
    /**
     * Optional; refreshViews skips the callback while it is null.
     */
    private static ColorListener colorsListener;

    /**
     * Both hold cloud intensity as a percentage. targetIntensity is what buildCloudLayers asks
     * for, while currentIntensity is what the colors actually use and trails the target during an
     * animation.
     */
    private static float targetIntensity = 0.f;
    private static float currentIntensity = 0.f;

    /**
     * @param start starting intensity, percentage from 0% to 100%.
     * @param target ending intensity, percentage from 0% to 100%.
     */
    private static void animateIntensity(float start, float target) {
        // An animation to make the clouds intensity nice and smooth.
        ValueAnimator animator = ValueAnimator.ofFloat(start, target);
        // Each frame hands the animated value to onIntensityAnimated, which stores it as
        // currentIntensity and redraws, so over 250 ms the colors move gradually from start to
        // target.
        animator.setDuration(250);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            onIntensityAnimated(animation);
        });
        animator.start();
    }

    static float getDayProgress() {
        // Fraction of the span between sunrise and sunset that has already passed. For sunrise
        // 06:00, sunset 18:00 and time 12:00 it is 21600 / 43200 = 0.5.
        long dayLength = Duration.between(WeatherState.sunrise, WeatherState.sunset).getSeconds();
        Duration timeSinceSunrise = Duration.between(WeatherState.sunrise, WeatherState.time);
        float progress = (float) timeSinceSunrise.getSeconds() / dayLength;
        // Before sunrise or after sunset the ratio leaves 0..1 and -1 is returned instead. A
        // zero-length day gives an infinite or NaN ratio, which also fails the range test and
        // yields -1.
        return (0.0f <= progress && progress <= 1.0f) ? progress : -1.0f;
    }

    /**
     * Picks a day and night palette pair from the sky condition, with snow overriding it, then
     * blends each of the four slots by the absolute blendFactor. It relies on computeSkyColors
     * having set blendFactor first.
     */
    static int[] buildGradientColors(Context context) {
        int[] paletteStart;
        int[] paletteEnd;
        switch (WeatherState.skyCondition) {
            case MIST:
            case FOG:
                paletteStart = fogPaletteStart;
                paletteEnd = fogPaletteEnd;
                break;
            case HAZE:
            case SMOKE:
            case VOLCANIC_ASH:
                paletteStart = smokePaletteStart;
                paletteEnd = smokePaletteEnd;
                break;
            case SAND_DUST_WHIRLS:
            case SAND:
            case DUST:
            case TORNADO:
                paletteStart = sandPaletteStart;
                paletteEnd = sandPaletteEnd;
                break;
            // Any condition not listed above uses the default pair.
            default:
                paletteStart = defaultPaletteStart;
                paletteEnd = defaultPaletteEnd;
                break;
        }
        if (WeatherState.precipitation == WeatherState.Precipitation.SNOW) {
            paletteStart = snowPaletteStart;
            paletteEnd = snowPaletteEnd;
        }

        // With blendFactor 0.5, as at sun altitude 0, each color is an even mix of its day and
        // night entries.
        return new int[] {
                ColorUtils.blendARGB(
                        getColor(context, paletteStart[0]),
                        getColor(context, paletteEnd[0]),
                        (float) Math.abs(blendFactor)),
                ColorUtils.blendARGB(
                        getColor(context, paletteStart[1]),
                        getColor(context, paletteEnd[1]),
                        (float) Math.abs(blendFactor)),
                ColorUtils.blendARGB(
                        getColor(context, paletteStart[2]),
                        getColor(context, paletteEnd[2]),
                        (float) Math.abs(blendFactor)),
                ColorUtils.blendARGB(
                        getColor(context, paletteStart[3]),
                        getColor(context, paletteEnd[3]),
                        (float) Math.abs(blendFactor))
        };
    }

    /**
     * Chooses two neighboring clear-sky phases from the sun altitude, blends them by dayProgress,
     * and stores blendFactor for buildGradientColors along the way.
     */
    static int[] computeSkyColors(Context context) {
        double sunAltitude = WeatherState.sunAltitude;
        // Stays at 1.0 only in the night branch, where phase 2 blended fully toward phase 3 gives
        // the pure night palette.
        double dayProgress = 1.0;
        int phase;

        // Determine the correct colors based on the altitude of the sun.
        if (sunAltitude >= 5 && sunAltitude < 15) {
            // 0 - Day to nautical_twilight
            blendFactor = (1.0 - sunAltitude / 15.0) / 2;
            // At altitude 10, blendFactor = (1 - 10/15) / 2 ≈ 0.167 and dayProgress = 1 - 5/10 =
            // 0.5, which is halfway from day to sunset colors.
            dayProgress = 1.0 - ((sunAltitude - 5) / 10.0);
            phase = 0;
        } else if (sunAltitude >= -5 && sunAltitude < 5) {
            // 1 - Sunset/Sunrise
            blendFactor = ((1.0 - sunAltitude / 15.0)) / 2;
            // At altitude 0, blendFactor = 0.5 and dayProgress = 0.5, which is halfway from sunset
            // to evening colors.
            dayProgress = 1.0 - ((sunAltitude + 5) / 10.0);
            phase = 1;
        } else if (sunAltitude >= -15 && sunAltitude < -5) {
            // 2 - Evening to sunset
            dayProgress = Math.abs((sunAltitude + 5) / 10.0);
            blendFactor = (1.0 - sunAltitude / 15.0) / 2;
            phase = 2;
        } else if (sunAltitude < -15) {
            // 3 - Night
            blendFactor = 1.0;
            // Night reuses phase 2 so that nextPhase stays within the four-entry arrays; with
            // dayProgress 1.0 the result is exactly the night colors.
            phase = 2;
        } else {
            // Day
            dayProgress = 0.0;
            // Reached for altitude 15 and above, and for NaN because every comparison above fails;
            // both give the pure day palette.
            blendFactor = 0.0;
            phase = 0;
        }

        // Each gradient position, with one color per phase of the day.
        int[] clearSkyTop = new int[4];
        // The four palettes are transposed so that each array holds one gradient slot indexed by
        // phase: 0 day, 1 sunset, 2 evening, 3 night.
        int[] clearSkyMiddle = new int[4];
        int[] clearSkyBottom = new int[4];
        int[] clearSkyCloud = new int[4];
        clearSkyTop[0] = clearPaletteDay[0];
        clearSkyTop[1] = clearPaletteSunset[0];
        clearSkyTop[2] = clearPaletteEvening[0];
        clearSkyTop[3] = clearPaletteNight[0];
        clearSkyMiddle[0] = clearPaletteDay[1];
        clearSkyMiddle[1] = clearPaletteSunset[1];
        clearSkyMiddle[2] = clearPaletteEvening[1];
        clearSkyMiddle[3] = clearPaletteNight[1];
        clearSkyBottom[0] = clearPaletteDay[2];
        clearSkyBottom[1] = clearPaletteSunset[2];
        clearSkyBottom[2] = clearPaletteEvening[2];
        clearSkyBottom[3] = clearPaletteNight[2];
        clearSkyCloud[0] = clearPaletteDay[3];
        clearSkyCloud[1] = clearPaletteSunset[3];
        clearSkyCloud[2] = clearPaletteEvening[3];
        clearSkyCloud[3] = clearPaletteNight[3];

        int firstColor = getColor(context, clearSkyTop[phase]);
        // phase is at most 2, so nextPhase is at most 3 and stays inside the arrays.
        int nextPhase = phase + 1;
        return new int[]{
            ColorUtils.blendARGB(
                    firstColor,
                    getColor(context, clearSkyTop[nextPhase]),
                    (float) Math.abs(dayProgress)),
            ColorUtils.blendARGB(
                    getColor(context, clearSkyMiddle[phase]),
                    getColor(context, clearSkyMiddle[nextPhase]),
                    (float) Math.abs(dayProgress)),
            ColorUtils.blendARGB(
                    getColor(context, clearSkyBottom[phase]),
                    getColor(context, clearSkyBottom[nextPhase]),
                    (float) Math.abs(dayProgress)),
            ColorUtils.blendARGB(
                    getColor(context, clearSkyCloud[phase]),
                    getColor(context, clearSkyCloud[nextPhase]),
                    (float) Math.abs(dayProgress))
        };
    }
    /**
     * Maps the time onto a 0..1 sun cycle. Dawn to sunrise covers 0 to 0.25, sunrise to sunset
     * 0.25 to 0.75, sunset to dusk 0.75 to 1, and the time after dusk starts again from 0.
     */
    static public float getSunCycleFraction() {
        if (WeatherState.time.isBefore(WeatherState.sunrise)) {
            // Morning.
            long timeFromDawnToSunrise = Duration.between(WeatherState.dawn, WeatherState.sunrise).getSeconds();
            long timeFromDawnToNow = Duration.between(WeatherState.dawn, WeatherState.time).getSeconds();
            if (timeFromDawnToNow < 0) {
                // Before dawn, make it time since dusk.
                long dawnDuskDifference = Duration.between(WeatherState.dawn, WeatherState.dusk).getSeconds();
                // The added terms reduce to time minus dawn, a negative span, so the result is 1
                // plus that span over the dawn-to-sunrise length, divided by 4. With
                // dawn-to-sunrise 1800 s and time 900 s before dawn, it is 1 - 0.125 = 0.875.
                return 1.0f + (float) (Duration.between(WeatherState.dusk, WeatherState.time).getSeconds() + dawnDuskDifference)
                        / timeFromDawnToSunrise / 4;
            }
            // With dawn 1800 s before sunrise and time 900 s after dawn, the result is 900 / 1800
            // / 4 = 0.125.
            return (float) timeFromDawnToNow / timeFromDawnToSunrise / 4;
        }
        // In daylight getDayProgress lies in 0..1, so the result spans 0.25 at sunrise to 0.75 at
        // sunset, with 0.5 at midday.
        if (WeatherState.time.isBefore(WeatherState.sunset)) {
            // Daytime.
            return .25f + DisplaySettings.getDayProgress() / 2;
        }
        // Evening.
        long sunsetDuskDifference = Duration.between(WeatherState.sunset, WeatherState.dusk).getSeconds();
        long sunsetNowDifference = Duration.between(WeatherState.sunset, WeatherState.time).getSeconds();

        // Once more time has passed since sunset than the sunset-to-dusk span, the fraction
        // restarts at 0, scaled by that same span. For example, a 1800 s span and 2700 s since
        // sunset give 900 / 1800 / 4 = 0.125.
        if (sunsetDuskDifference < sunsetNowDifference) {
            // After dusk, make it time since dusk.
            return (float) (sunsetNowDifference - sunsetDuskDifference) / sunsetDuskDifference / 4;        }

        // Between sunset and dusk, 900 s into an 1800 s span gives 0.75 + 0.125 = 0.875.
        return .75f + (float) sunsetNowDifference / sunsetDuskDifference / 4;
    }

    /** @return clouds intensity, a percentage from 0% to 100%. */
    static public float getDisplayIntensity() {
        // Any precipitation reports 100 regardless of currentIntensity, though blendColors still
        // uses currentIntensity.
        if (WeatherState.precipitation != WeatherState.Precipitation.NONE) {
            return 100.f;
        }
        return currentIntensity;
    }

    /**
     * Returns two cloud lists, index 0 for the background view and index 1 for the foreground view
     * as updateWeather uses them, and sets targetIntensity for the current weather.
     * animateIntensity chooses between a smooth change and an immediate jump.
     */
    static List<List<CloudInfo>> buildCloudLayers(boolean animateIntensity) {
        // Build the cloud layers based on the current weather.
        List<List<CloudInfo>> cloudLayers = new ArrayList<>(2);
        List<CloudInfo> cloudsInfoFirstLayer = new ArrayList<>();
        List<CloudInfo> cloudsInfoSecondLayer = new ArrayList<>();
        cloudLayers.add(cloudsInfoFirstLayer);
        cloudLayers.add(cloudsInfoSecondLayer);

        // Intensity should be somehow synced up with the clouds icons.
        if (WeatherState.precipitation != WeatherState.Precipitation.NONE) {
            // While precipitating, the humidity is used as the intensity.
            targetIntensity = (float) WeatherState.humidity;
            // Both layers stay empty while it precipitates, and humidity, read as a 0..100
            // percentage, becomes the intensity directly.
            applyTargetIntensity(animateIntensity);
            return cloudLayers;
        }
        switch (WeatherState.skyCondition) {
        case FEW_CLOUDS:
            // Just a bunch of little clouds in the air.
            cloudsInfoFirstLayer.add(new CloudInfo(R.drawable.image_cloud_2, 0, 2000, 860, 420));
            cloudsInfoFirstLayer.add(new CloudInfo(R.drawable.image_cloud_1, 1, 2000, 700, 300));
            targetIntensity = 0.f;
            break;
        case SQUALLS:
        case BROKEN_CLOUDS:
            // A multitude of white clouds.
            cloudsInfoFirstLayer.add(new CloudInfo(R.drawable.image_cloud_5, 0, 1600, 600, 200));
            cloudsInfoSecondLayer.add(new CloudInfo(R.drawable.image_cloud_5, 0, 1800, 600, 550));
            cloudsInfoSecondLayer.add(new CloudInfo(R.drawable.image_cloud_1, 1, 1800, 700, 200));
            // For example, humidity 60 gives 35. Humidity below 25 gives 0.
            targetIntensity = Math.max(0, (float) WeatherState.humidity - 25);
            break;
        case SCATTERED_CLOUDS:
            // A number of white clouds scattered across the sky.
            cloudsInfoFirstLayer.add(new CloudInfo(R.drawable.image_cloud_4, 0, 1500, 500, 250));
            cloudsInfoFirstLayer.add(new CloudInfo(R.drawable.image_cloud_3, 1, 1400, 600, 950));
            cloudsInfoSecondLayer.add(new CloudInfo(R.drawable.image_cloud_1, 0, 1800, 700, 300));
            targetIntensity = 0.f;
            break;
        case THUNDERSTORM:
        case OVERCAST_CLOUDS:
            // A number of thick clouds.
            cloudsInfoFirstLayer.add(new CloudInfo(R.drawable.image_cloud_5, 0, 1600, 600, 200));
            cloudsInfoSecondLayer.add(new CloudInfo(R.drawable.image_cloud_5, 0, 2000, 600, 700));
            cloudsInfoSecondLayer.add(new CloudInfo(R.drawable.image_cloud_1, 1, 1800, 700, 300));
            // Thick clouds use the full humidity, so humidity 80 gives intensity 80.
            targetIntensity = (float) WeatherState.humidity;
            break;
        case VOLCANIC_ASH:
        case SMOKE:
            cloudsInfoSecondLayer.add(new CloudInfo(R.drawable.image_cloud_1, 0, 3500, 700, 500));
            targetIntensity = 85.f;
            break;
        case SAND_DUST_WHIRLS:
        case SAND:
        case DUST:
        case TORNADO:
            // Sand swirls.
            cloudsInfoFirstLayer.add(new CloudInfo(R.drawable.image_cloud_5, 0, 1600, 600, 100));
            targetIntensity = 100.f;
            break;
        // Haze, mist and fog add no clouds and rely on intensity alone to tint the colors toward
        // their weather palette.
        case HAZE:
            targetIntensity = 100.f;
            break;
        case MIST:
            targetIntensity = 50.f;
            break;
        case FOG:
            targetIntensity = 75.f;
            break;
        // Any unlisted condition shows no clouds and the plain sky colors.
        default:
            targetIntensity = 0.f;
            break;
        }
        // With animation, the new value reaches currentIntensity over later frames. Without it,
        // currentIntensity changes at once but nothing is redrawn until the caller refreshes.
        applyTargetIntensity(animateIntensity);
        return cloudLayers;
    }

    public static double getBlendFactor() {
        return blendFactor;
    }

    /**
     * Must run before any refresh or weather update. It registers the activity as the color
     * listener, looks up the three views and draws once with the current state.
     */
    static void bindViews(MirarioActivity mirarioActivity) {
        setColorsListener(mirarioActivity);

        backgroundView = mirarioActivity.findViewById(R.id.background_view);
        foregroundView = mirarioActivity.findViewById(R.id.foreground_view);
        particleView = mirarioActivity.findViewById(R.id.particle_view);

        refreshViews();
    }

    /**
     * Called on every frame of the intensity animation, and each frame recomputes all colors and
     * pushes them to the views and listener.
     */
    private static void onIntensityAnimated(ValueAnimator animation) {
        currentIntensity = (float) animation.getAnimatedValue();
        refreshViews();
    }

    /**
     * Mixes the clear-sky colors toward the weather gradient using currentIntensity as a fraction.
     * Intensity 35 keeps 65% of first and takes 35% of second, 0 returns first and 100 returns
     * second. Both arrays need at least four entries.
     */
    static int[] blendColors(int[] first, int[] second) {
        return new int[] {
                ColorUtils.blendARGB(first[0], second[0], currentIntensity / 100),
                ColorUtils.blendARGB(first[1], second[1], currentIntensity / 100),
                ColorUtils.blendARGB(first[2], second[2], currentIntensity / 100),
                ColorUtils.blendARGB(first[3], second[3], currentIntensity / 100)
        };
    }

    static void setColorsListener(ColorListener colorsListener) {
        // The listeners are compared by reference, so passing the current listener again changes
        // nothing, while passing null clears it.
        if (DisplaySettings.colorsListener == colorsListener) {
            // No need to set the same listener.
            return;
        }
        DisplaySettings.colorsListener = colorsListener;
    }

    /**
     * Configures the particle view from the precipitation type and strength. angle sets the tilt
     * direction and wind its size, and only the branch without precipitation uses wind to decide
     * on dust.
     */
    static void updateParticles(double angle, double wind) {
        boolean isRain = false;
        int particleCount;
        float velocityMultiplier;

        // Only rain counts here; sleet and drizzle take the non-rain counts, so heavy sleet gets
        // 200 particles.
        if (WeatherState.precipitation == WeatherState.Precipitation.RAIN) {
            isRain = true;
        }
        switch (WeatherState.intensity) {
            case LIGHT:
                particleCount = isRain ? 60 : 50;
                velocityMultiplier = isRain ? 1.f : .8f;
                break;
            case HEAVY:
            case VERY_HEAVY:
            case EXTREME:
                particleCount = isRain ? 120 : 200;
                velocityMultiplier = 1.2f;
                break;
            // Moderate or any other intensity, for example 90 rain or 100 snow particles.
            default:
                particleCount = isRain ? 90 : 100;
                velocityMultiplier = isRain ? 1.1f : 1.f;
                break;
        }
        // Tilt of the particles grows with the wind speed, at most 30 degrees.
        int windBend = (int) Math.min(30, 90 - Math.toDegrees(Math.atan(10 / wind)));
        // Angles from 0 up to 180 tilt one way and all other angles the opposite way.
        windBend = (0 <= angle && angle < 180) ? -windBend : windBend;

        switch (WeatherState.precipitation) {
            case RAIN:
                particleView.setType(WeatherParticleView.ParticleType.RAIN);
                particleView.setVelocityMultiplier(velocityMultiplier);
                particleView.setAngle(windBend);
                particleView.setCount(particleCount);
                break;
            case SNOW:
                // Snow sets no angle here, unlike the other precipitation types.
                particleView.setType(WeatherParticleView.ParticleType.SNOW);
                particleView.setVelocityMultiplier(velocityMultiplier);
                particleView.setCount(particleCount);
                break;
            case SLEET:
                particleView.setType(WeatherParticleView.ParticleType.SLEET);
                particleView.setVelocityMultiplier(1.f);
                particleView.setAngle(windBend);
                particleView.setCount(particleCount);
                break;
            case DRIZZLE:
                particleView.setType(WeatherParticleView.ParticleType.DRIZZLE);
                particleView.setVelocityMultiplier(1.f);
                particleView.setAngle(windBend);
                particleView.setCount(particleCount);
                break;
            // Without precipitation, the sky condition decides between no particles and dust.
            case NONE:
            default:
                switch (WeatherState.skyCondition) {
                    case CLEAR:
                        // Winds below 7 show nothing. From 7 up, 30 dust particles take their
                        // color from the cloud slot of the current weather gradient.
                        if (wind < 7) {
                            // No visible wind dust particles.
                            particleView.setType(WeatherParticleView.ParticleType.NONE);
                        } else {
                            particleView.setType(WeatherParticleView.ParticleType.DUST);
                            particleView.setVelocityMultiplier(1.f);
                            particleView.setColor(buildGradientColors(particleView.getContext())[3]);
                            particleView.setCount(30);
                        }
                        break;
                    case SAND_DUST_WHIRLS:
                    case SAND:
                    case DUST:
                    case TORNADO:
                        particleView.setType(WeatherParticleView.ParticleType.DUST);
                        particleView.setVelocityMultiplier(1.f);
                        particleView.setColor(buildGradientColors(particleView.getContext())[3]);
                        // Sand-type conditions show 150 dust particles whatever the wind.
                        particleView.setCount(150);
                        break;
                    default:
                        // No particles for the other sky conditions.
                        particleView.setType(WeatherParticleView.ParticleType.NONE);
                }
                break;
        }
    }

    /**
     * Sends the sun altitude, the daylight progress (which can be -1 outside daylight) and the
     * cloudiness to the background view. It then recomputes the colors and sends them to both
     * views and the listener.
     */
    static void refreshViews() {
        // Needs to set sunPosition, dayProgress and cloudiness.
        backgroundView.updateWeather(
                (float) WeatherState.sunAltitude,
                DisplaySettings.getDayProgress(),
                (float) WeatherState.cloudiness);

        // Java evaluates arguments left to right, so computeSkyColors updates blendFactor before
        // buildGradientColors reads it. Swapping the two calls would tint with the previous
        // blendFactor.
        int[] newColors = DisplaySettings.blendColors(
                DisplaySettings.computeSkyColors(backgroundView.getContext()),
                DisplaySettings.buildGradientColors(backgroundView.getContext()));

        backgroundView.setColors(newColors);
        foregroundView.setColors(newColors);

        if (colorsListener != null) {
            colorsListener.onColorsChanged(newColors);
        }
    }

    /**
     * No animation starts when the intensity is already at the target, so repeated updates with
     * unchanged weather start none.
     */
    static void applyTargetIntensity(boolean animateIntensity) {
        if (animateIntensity) {
            if (currentIntensity != targetIntensity) {
                // An animation to make the clouds intensity nice and smooth.
                animateIntensity(currentIntensity, targetIntensity);
            }
        } else {
            // Jump straight to the target intensity.
            currentIntensity = targetIntensity;
        }
    }

    /**
     * Rebuilds everything for new weather in order: clouds with an animated intensity change, the
     * thunderstorm flag, particles from angle and wind, then one redraw.
     */
    static void updateWeather(double angle, double wind) {
        // Determine how many and how thick clouds to show.
        List<List<CloudInfo>> cloudLayers = buildCloudLayers(true);
        backgroundView.setClouds(cloudLayers.get(0));
        foregroundView.setClouds(cloudLayers.get(1));
        backgroundView.setThunderstorm(WeatherState.skyCondition == WeatherState.SkyCondition.THUNDERSTORM);

        // Create particles (rain / snow / sand particles).
        updateParticles(angle, wind);

        refreshViews();
    }
}
