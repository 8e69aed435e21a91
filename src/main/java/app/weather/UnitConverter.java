/*
 * Converts raw weather values into the user's chosen units and formats them with a unit label,
 * keeping one mutable static configuration per unit type. setUnit turns a unit code string into a
 * UnitConfig holding the label, a multiplier or (for temperature) a linear formula, a rounding
 * scale and a DecimalFormat. convert and format then read the stored config, so setUnit must have
 * run for a unit before either is called for it. Temperature alone goes through applyFormula,
 * while the other types are multiplied by their factor. The celsius flag set here is also read by
 * TemperatureGradient to choose its breakpoints.
 */
package app.weather;

import java.text.DecimalFormat;

public class UnitConverter {

    /**
     * Coefficients {a, b, c} for a * (value + b) + c, so input temperatures are in kelvin: 300 K
     * gives 26.85 °C, or 1.8 * 26.85 + 32 = 80.33 °F.
     */
    public static final double[] CELSIUS_FORMULA = { 1.0, -273.15, 0.0};
    public static final double[] FAHRENHEIT_FORMULA = { 1.8, -273.15, 32.0};

    private static boolean celsius = false;
    /**
     * When true, temperatures keep one decimal, and updateFormatter adds one extra digit to the
     * other patterns.
     */
    private static boolean decimalMode = false;

    static boolean isDecimalMode() {
        return decimalMode;
    }

    public enum UnitType {
        TEMPERATURE,
        SPEED,
        PRECIPITATION,
        VISIBILITY,
        PRESSURE
    }

    /**
     * decimals is a rounding scale, not a digit count: roundTo multiplies by it, rounds, then
     * divides, so 10 keeps one decimal and 100 keeps two.
     */
    private static class UnitConfig {
        final String label;
        double factor;
        double formula[];
        int decimals;
        DecimalFormat formatter;

        /**
         * Used for speed and visibility, where values round to whole numbers and print with no
         * decimals.
         */
        UnitConfig(String label, double factor) {
            this.label = label;
            this.factor = factor;
            decimals = 1;
            formatter = new DecimalFormat("0");
        }

        UnitConfig(String label, double factor, int decimals) {
            this.label = label;
            this.factor = factor;
            this.decimals = decimals;
            updateFormatter();
        }

        /**
         * factor stays 0 here because convert takes the formula branch for temperature.
         */
        UnitConfig(String label, double[] formula) {
            this.label = label;
            this.formula = formula;
            this.decimals = decimalMode ? 10 : 1;
            this.formatter = new DecimalFormat(decimalMode ? "0.0" : "0");
        }

        /**
         * Adds one zero after the point per power of ten in the scale: decimals 100 gives
         * log10(100) = 2 iterations and the pattern "0.00", while decimals 1 runs no iterations
         * and leaves "0".
         */
        void updateFormatter() {
            StringBuilder sb = new StringBuilder("0");
            for (int i = 0; i < Math.log10(decimals * (decimalMode ? 10 : 1)); i++) {
                if (i == 0) sb.append(".");
                sb.append("0");
            }
            formatter = new DecimalFormat(sb.toString());
        }
    }

    private static UnitConfig temperatureConfig;
    private static UnitConfig speedConfig;
    private static UnitConfig precipitationConfig;
    private static UnitConfig visibilityConfig;
    private static UnitConfig pressureConfig;

    /**
     * Returns the stored config, which is null until setUnit has run for that unit; the default
     * branch matches no current enum value.
     */
    private static UnitConfig getUnitConfig(UnitType unit) {
        switch (unit) {
            case TEMPERATURE: return temperatureConfig;
            case SPEED: return speedConfig;
            case PRECIPITATION: return precipitationConfig;
            case VISIBILITY: return visibilityConfig;
            case PRESSURE: return pressureConfig;
            default: return new UnitConfig(null, 1.0);
        }
    }

    /**
     * Конвертация значения в другую единицу измерения.
     *
     * @param unit тип единицы
     * @param value исходное значение
     * @return value with the chosen unit
     */
    public static double convert(UnitType unit, double value) {
        UnitConfig config = getUnitConfig(unit);
        if (unit == UnitType.TEMPERATURE) {
            // Example: 300 K with the Fahrenheit formula gives 80.33, which scale 1 rounds to
            // 80.0.
            return roundTo(applyFormula(config.formula, value), config.decimals);
        }
        return roundTo(value * config.factor, config.decimals);
    }

    private static double applyFormula(double[] formula, double value) {
        return formula[0] * (value + formula[1]) + formula[2];
    }

    /**
     * Форматирование значения в виде строки
     *
     * @param unit тип единицы
     * @param value значение
     * @return Value formated as string with unit
     */
    public static String format(UnitType unit, double value) {
        UnitConfig config = getUnitConfig(unit);
        // A thin space separates number and label except for temperature, where the degree sign
        // follows the number directly, e.g. "12°" versus "5 km/h" with a thin space.
        String sep = (unit == UnitType.TEMPERATURE) ? "" : "\u2009";
        // format neither converts nor rounds the value itself; only the config's DecimalFormat
        // pattern limits the digits shown.
        return config.formatter.format(value) + sep + config.label;
    }

    /**
     * Math.round rounds half up to a long, e.g. 1.26 with scale 10 gives 12.6, then 13, then 1.3.
     */
    private static double roundTo(double value, double decimals) {
        return Math.round(value * decimals) / decimals;
    }

    public static boolean isDecimalModeEnabled() {
        return decimalMode;
    }

    public static boolean isCelsius() {
        return celsius;
    }

    /**
     * The default factor 0.001 with the label "km" means visibility arrives in metres; code "2"
     * turns metres into miles.
     */
    private static double visibilityFactor(String unit) {
        switch (unit) {
            case "2": return 0.000621371192;
            default: return 0.001;
        }
    }

    private static String visibilityUnit(String unit) {
        switch (unit) {
            case "2": return "mi";
            default: return "km";
        }
    }

    /**
     * Factor 1 with the label "mm" means precipitation arrives in millimetres; code "2" gives
     * inches, rounded and shown to two decimals.
     */
    private static double precipitationFactor(String unit) {
        switch (unit) {
            case "2": return 0.0393700787;
            default: return 1;
        }
    }

    private static int precipitationDecimals(String unit) {
        switch (unit) {
            case "2": return 100;
            default: return 1;
        }
    }

    private static String precipitationUnit(String unit) {
        switch (unit) {
            case "2": return "in";
            default: return "mm";
        }
    }

    /**
     * Factor 1 for the default "mb" and for code "2" ("hPa") means pressure arrives in millibars;
     * codes "4" and "5" share one factor but are labelled mmHg and Torr.
     */
    private static double pressureFactor(String unit) {
        switch (unit) {
            case "3": return 0.029529983;
            case "4": case "5": return 0.750061683;
            case "6": return 0.000986923267;
            case "7": return 0.0145037738;
            case "8": return 0.1;
            default: return 1;
        }
    }

    /**
     * inHg keeps one decimal, atm three and psi two, while every other code rounds to whole
     * numbers.
     */
    private static int pressureDecimals(String unit) {
        switch (unit) {
            case "3": return 10;
            case "6": return 1000;
            case "7": return 100;
            default: return 1;
        }
    }

    private static String pressureUnit(String unit) {
        switch (unit) {
            case "2": return "hPa";
            case "3": return "inHg";
            case "4": return "mmHg";
            case "5": return "Torr";
            case "6": return "atm";
            case "7": return "psi";
            case "8": return "kPa";
            default: return "mb";
        }
    }

    /**
     * Factor 1 with the default "m/s" label means speed arrives in metres per second, e.g. code
     * "1" turns 5 m/s into 18 km/h; unlisted codes such as "4" fall back to m/s.
     */
    private static double speedFactor(String unit) {
        switch (unit) {
            case "1": return 3.6;
            case "2": return 2.23693629;
            case "3": return 1.94384449;
            case "5": return 3.2808399;
            default: return 1;
        }
    }

    private static String speedUnit(String unit) {
        switch (unit) {
            case "1": return "km/h";
            case "2": return "mph";
            case "3": return "knot";
            case "5": return "ft/s";
            default: return "m/s";
        }
    }

    private static double[] temperatureFormula(String unit) {
        return switch (unit) {
            case "2" -> FAHRENHEIT_FORMULA;
            default -> CELSIUS_FORMULA;
        };
    }

    private static String degreeSymbol() { return "\u00B0"; }

    public static String setUnit(UnitType unit, String code) {
        switch (unit) {
            case TEMPERATURE:
                temperatureConfig = new UnitConfig(degreeSymbol(), temperatureFormula(code));
                // isCelsius is true only for code "1", while every code except "2" gets the
                // Celsius formula.
                celsius = code.equals("1");
                break;
            case SPEED:
                speedConfig = new UnitConfig(speedUnit(code), speedFactor(code));
                break;
            case PRECIPITATION:
                precipitationConfig = new UnitConfig(precipitationUnit(code), precipitationFactor(code), precipitationDecimals(code));
                break;
            case VISIBILITY:
                visibilityConfig = new UnitConfig(visibilityUnit(code), visibilityFactor(code));
                break;
            case PRESSURE:
                pressureConfig = new UnitConfig(pressureUnit(code), pressureFactor(code), pressureDecimals(code));
                break;
        }
        // Returns the label of the config just stored, e.g. "km/h" for speed code "1".
        return getUnitConfig(unit).label;
    }
}
