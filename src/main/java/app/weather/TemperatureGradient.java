package app.weather;

import com.mirario.android.R;

import android.content.Context;

import androidx.core.content.ContextCompat;
import androidx.core.graphics.ColorUtils;

import java.util.List;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import util.ArrayUtils;

/**
 * Maps temperatures to colours by blending between fixed breakpoints; colorResIds and both
 * breakpoint arrays must keep the same length (8) and order.
 */
public class TemperatureGradient {

    /** Набор опорных цветов, используемых для построения градиента. */
    private static final int [] colorResIds;

    /** Температуры в °C, соответствующие каждому цвету в colorResIds. */
    private static final int[] celsiusBreakpoints = {
            -40, -20, 0, 15, 20, 30, 40, 50
    };

    /** Температуры в °F, соответствующие каждому цвету в colorResIds. */
    private static final int[] fahrenheitBreakpoints = {
            -40, 0, 32, 60, 70, 85, 100, 120
    };

    /** Активный набор точек перехода по температуре для интерполяции. */
    private static int[] activeBreakpoints;

    static {
        colorResIds = new int[] {
                R.color.color_cold_strong,
                R.color.color_cold_soft,
                R.color.color_neutral,
                R.color.color_comfort_warm,
                R.color.color_warm,
                R.color.color_hot,
                R.color.color_very_hot,
                R.color.color_extreme
        };
    }

    /**
     * Возвращает цвет для заданной температуры в соответствии
     * с интерполяцией цветов между опорными точками температур.
     *
     * <p>Если температура меньше минимальной, возвращает первый цвет,
     * если больше максимальной — возвращает последний цвет.
     * В противном случае находит интервал между двумя соседними температурами
     * и интерполирует цвета с помощью {@link ColorUtils#blendARGB(int, int, float)}.</p>
     *
     * <p><b>Логика:</b></p>
     * <ul>
     *     <li>Находим i, такое что temperature ∈ (t[i], t[i+1]]</li>
     *     <li>Вычисляем фракцию t = (temperature - t[i]) / (t[i+1] - t[i])</li>
     *     <li>Интерполируем между colorResIds[i] и colorResIds[i+1]</li>
     * </ul>
     *
     */
    private static int colorForTemperature(Context context, float temperature) {
        // activeBreakpoints is set only by buildGradient, so calling this first would dereference
        // null.
        int[] breaks = activeBreakpoints;

        if (temperature <= breaks[0]) {
            return ContextCompat.getColor(context, colorResIds[0]);
        }

        // Segments are (t[i], t[i+1]]; a temperature above the last breakpoint matches none and
        // falls back to the last colour.
        return IntStream.range(0, breaks.length - 1)
                .filter(i -> isInSegment(temperature, i))
                .map(i -> interpolateSegmentColor(temperature, context, i))
                .findFirst()
                .orElseGet(() -> lastColor(context));
    }

    /**
     * Строит градиент для заданного диапазона температур.
     *
     * <p>Возвращает {@link GradientResult} с массивами:</p>
     * <ul>
     *     <li><b>colors</b> — цвета градиента</li>
     *     <li><b>positions</b> — позиции цветов (от 0 до 1)</li>
     * </ul>
     *
     * <p><b>Алгоритм:</b></p>
     * <ol>
     *     <li>Вычисляем разницу между startTemp и endTemp</li>
     *     <li>Находим все опорные точки, лежащие строго между startTemp и endTemp</li>
     *     <li>Добавляем начальный и конечный цвета</li>
     *     <li>Находим позиции этих цветов как ((temp - startTemp) / range)</li>
     * </ol>
     *
     * @return {@link GradientResult} с массивами цветов и позиций
     */
    public static GradientResult buildGradient(Context context, float startTemp, float endTemp) {
        // Absolute difference, so a reversed range (start > end) still gives a positive range, but
        // stop positions then come out negative.
        float range = Math.abs(startTemp - endTemp);
        // The unit is read here on every call, so a unit change takes effect on the next gradient
        // build.
        activeBreakpoints = UnitConverter.isCelsius() ? celsiusBreakpoints : fahrenheitBreakpoints;

        // Only breakpoints strictly inside (startTemp, endTemp) become inner stops; with startTemp
        // > endTemp none qualify, leaving just two stops.
        List<Integer> colors = IntStream.range(0, activeBreakpoints.length)
                .filter(i -> isColorStopActive(range, startTemp, endTemp, i))
                .mapToObj(i -> colorAtStop(context, i))
                .collect(Collectors.toList());

        // The end colours are inserted after the inner stops so the list order matches the
        // positions list built below.
        colors.add(0, colorForTemperature(context, startTemp));
        colors.add(colorForTemperature(context, endTemp));

        // Uses the same filter as the colours, so both lists always have equal length. Example in
        // °C, 10..35: inner stops 15, 20, 30 at positions 0.2, 0.4, 0.8.
        List<Float> positions = IntStream.range(0, activeBreakpoints.length)
                .filter(i -> isPositionStopActive(range, startTemp, endTemp, i))
                .mapToObj(i -> stopPosition(startTemp, range, i))
                .collect(Collectors.toList());

        // Ends are fixed at 0 and 1; when startTemp == endTemp the range is 0 and only these two
        // stops remain, which avoids dividing by zero.
        positions.add(0, 0f);
        positions.add(1f);

        int[] adjustedColors = colors.stream()
                .mapToInt(TemperatureGradient::unboxColor)
                .toArray();

        float[] adjustedPositions = ArrayUtils.toFloatArray(positions);
        return new GradientResult(adjustedColors, adjustedPositions);
    }

    /**
     * Вспомогательная структура для хранения результата построения градиента.
     */
    public static class GradientResult {
        public final int[] colors;
        public final float[] positions;

        public GradientResult(int[] colors, float[] positions) {
            this.colors = colors;
            this.positions = positions;
        }
    }

    private static boolean isBetween(float value, float min, float max) {
        // Strict on both sides, so a breakpoint equal to an endpoint is not repeated as an inner
        // stop.
        return min < value && value < max;
    }

    private static boolean isInSegment(float temperature, int index) {
        return activeBreakpoints[index] < temperature && temperature <= activeBreakpoints[index + 1];
    }

    private static int interpolateSegmentColor(float temperature, Context context, int index) {
        int startResId = colorResIds[index];
        int endResId = colorResIds[index + 1];
        int startTemp = activeBreakpoints[index];
        int endTemp = activeBreakpoints[index + 1];
        // Example: 10 °C in segment 0..15 gives fraction 10/15 ≈ 0.67 toward the warmer colour.
        float fraction = (temperature - startTemp) / Math.abs(startTemp - endTemp);
        return ColorUtils.blendARGB(ContextCompat.getColor(context, startResId),
                ContextCompat.getColor(context, endResId), fraction);
    }

    private static int lastColor(Context context) {
        return ContextCompat.getColor(context, colorResIds[colorResIds.length - 1]);
    }

    private static boolean isColorStopActive(float range, float start, float end, int index) {
        return range != 0 && isBetween(activeBreakpoints[index], start, end);
    }

    private static Integer colorAtStop(Context context, int index) {
        return colorForTemperature(context, activeBreakpoints[index]);
    }

    private static boolean isPositionStopActive(float range, float start, float end, int index) {
        return range != 0 && isBetween(activeBreakpoints[index], start, end);
    }

    private static Float stopPosition(float startTemp, float range, int index) {
        // Example: breakpoint 20 with start 10 and range 25 gives 0.4.
        return (activeBreakpoints[index] - startTemp) / range;
    }

    private static int unboxColor(Integer c) { return c; }
}
