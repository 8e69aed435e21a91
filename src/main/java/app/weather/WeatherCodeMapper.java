/*
 * Maps numeric weather codes, grouped by hundreds (1xx sky cover, 2xx to 4xx precipitation, 5xx
 * thunderstorms, 6xx obscurations and wind events), onto sky condition, intensity, precipitation
 * type and icon resource. Each method is an ordered chain of equality and range checks that
 * returns on the first match, so the order of checks decides any overlapping case. Codes that
 * nothing matches get CLEAR, MODERATE, NONE and the fog icon respectively.
 */
package app.weather;

import com.mirario.android.R;

import com.mirario.android.WeatherState.Intensity;
import com.mirario.android.WeatherState.Precipitation;
import com.mirario.android.WeatherState.SkyCondition;

public class WeatherCodeMapper {
    public static SkyCondition toCondition(int code) {
        if (code == 100) return SkyCondition.CLEAR;
        if (code == 101) return SkyCondition.FEW_CLOUDS;
        if (code == 102) return SkyCondition.SCATTERED_CLOUDS;
        if (code == 103) return SkyCondition.BROKEN_CLOUDS;
        if (code == 104) return SkyCondition.OVERCAST_CLOUDS;

        // All rain, drizzle and snow codes share the overcast sky, so the kind of precipitation is
        // told apart only by toPrecipitationType.
        if (200 <= code && code <= 231) return SkyCondition.OVERCAST_CLOUDS; // дождь/морось
        if (300 <= code && code <= 325) return SkyCondition.OVERCAST_CLOUDS; // дождь
        if (400 <= code && code <= 442) return SkyCondition.OVERCAST_CLOUDS; // снег
        if (500 <= code && code <= 522) return SkyCondition.THUNDERSTORM; // гроза

        if (code == 600) return SkyCondition.SQUALLS;
        if (code == 610) return SkyCondition.SAND_DUST_WHIRLS;
        if (code == 611) return SkyCondition.TORNADO;
        if (code == 620) return SkyCondition.MIST;
        if (code == 621) return SkyCondition.FOG;
        if (code == 630) return SkyCondition.SMOKE;
        if (code == 631) return SkyCondition.HAZE;
        if (code == 632) return SkyCondition.SAND;
        if (code == 633) return SkyCondition.DUST;
        if (code == 634) return SkyCondition.VOLCANIC_ASH;

        // Any code left unmatched, including gaps such as 105 or 635, falls back to CLEAR.
        return SkyCondition.CLEAR;
    }

    /**
     * Within each group, light codes mostly end in 0 and heavy ones in 2; for example, 301 matches
     * neither list and returns MODERATE.
     */
    public static Intensity toIntensity(int code) {
        if (code == 200 || code == 210 || code == 300 || code == 320 || code == 400
                || code == 420 || code == 430 || code == 440 || code == 500 || code == 510
                || code == 520)
            return Intensity.LIGHT;

        if (code == 202 || code == 212 || code == 222 ||
                code == 302 || code == 322 || code == 402 || code == 442
                 || code == 502 || code == 512 || code == 522)
            return Intensity.HEAVY;

        // 303 and 304 are the only codes given levels above HEAVY.
        if (code == 303) return Intensity.VERY_HEAVY;
        if (code == 304) return Intensity.EXTREME;

        if (code == 325 || code == 505) return Intensity.RAGGED;

        return Intensity.MODERATE;
    }

    public static Precipitation toPrecipitationType(int code) {
        // Thunderstorm codes are split: 520 to 522 count as drizzle, 510 to 512 as rain, and 500
        // to 505 reach NONE.
        if (200 <= code && code <= 231 || 520 <= code && code <= 522)
            return Precipitation.DRIZZLE;

        if (300 <= code && code <= 325 || 510 <= code && code <= 512)
            return Precipitation.RAIN;

        // Snow covers 400 to 402 and 430 to 442, while 411 to 421 are sleet; 403 to 410 and 422 to
        // 429 match nothing and return NONE.
        if (400 <= code && code <= 402 || 430 <= code && code <= 442)
            return Precipitation.SNOW;

        if (411 <= code && code <= 421)
            return Precipitation.SLEET;

        return Precipitation.NONE;
    }

    /**
     * isDay changes the result only for codes 100 to 102.
     */
    public static int getIconResource(int code, boolean isDay) {
        if (code == 100) return isDay ? R.drawable.icon_weather_clear_day_128px  : R.drawable.icon_weather_clear_night_128px;
        if (101 <= code && code <= 102) return isDay ? R.drawable.icon_weather_partly_cloudy_day_128px : R.drawable.icon_weather_partly_cloudy_night_128px;
        if (103 <= code && code <= 104) return R.drawable.icon_weather_cloudy_128px;

        // 311 lies outside both rain ranges, so it reaches the snow check below:
        // toPrecipitationType calls it rain, but it shows the snowy icon. Codes 305 to 310 and 312
        // to 319 match no range and end at the fog fallback.
        if (200 <= code && code <= 304 || 320 <= code && code <= 325)
            return R.drawable.icon_weather_rainy_128px;
        if (code == 311 || 400 <= code && code <= 442)
            return R.drawable.icon_weather_snowy_128px;
        if (500 <= code && code <= 522)
            return R.drawable.icon_weather_thunderstorm_128px;

        // Every 6xx code except 611, squalls and dust whirls included, ends up with the fog icon.
        if (600 <= code && code <= 610 || 620 <= code && code <= 634)
            return R.drawable.icon_weather_fog_128px;
        if (code == 611)
            return R.drawable.icon_weather_tornado_128px;

        return R.drawable.icon_weather_fog_128px;
    }
}
