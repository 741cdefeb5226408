package app.camera;

/**
 * Converts a length between metric prefixes: "milli", "centi", "unit" (plain metres) and "kilo".
 */
public class UnitConverter {

    /**
     * Converts value from one prefix to another, e.g. 1.5 "kilo" to "unit" gives 1500.0.
     */
    public double convert(double value, String fromPrefix, String toPrefix) {
        int shift = exponent(fromPrefix) - exponent(toPrefix);
        // Dividing by an exact power of ten keeps results such as 150 centi = 1.5 unit exact.
        return shift >= 0 ? value * Math.pow(10, shift) : value / Math.pow(10, -shift);
    }

    /**
     * The power of ten that a prefix stands for.
     */
    public static int exponent(String prefix) {
        switch (prefix) {
            case "milli":
                return -3;
            case "centi":
                return -2;
            case "unit":
                return 0;
            case "kilo":
                return 3;
            default:
                throw new IllegalArgumentException("Unknown prefix: " + prefix);
        }
    }
}
