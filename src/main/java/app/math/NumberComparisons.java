/*
 * Static three-way comparisons returning -1, 0 or 1 for long, double and mixed double-versus-long
 * pairs, with NaN given a fixed place in the order.
 */
package app.math;

public abstract class NumberComparisons {
    public static int compareLongs(long first, long second) {
        if (first < second) {
            return -1;
        }
        if (first > second) {
            return 1;
        }
        return 0;
    }

    // NaN and values below the long range order below any long.
    public static int compareDoubleToLong(double value, long other) {
        if (Double.isNaN(value)) {
            return -1;
        }
        // The bounds are -2^63 and 2^63 as doubles; 2^63 itself is above every long, so the >=
        // test sends it to 1.
        if (value < -9.223372036854776E18d) {
            return -1;
        }
        if (value >= 9.223372036854776E18d) {
            return 1;
        }
        // The cast truncates toward zero, and a tie falls through to a double comparison that
        // decides on the fraction: 5.5 vs 5 ties at 5, then gives 1; -5.5 vs -5 ties at -5, then
        // gives -1.
        int longResult = compareLongs((long) value, other);
        return longResult != 0 ? longResult : compareDoubles(value, other);
    }

    // NaN orders below every number; two NaNs are equal.
    public static int compareDoubles(double first, double second) {
        if (first < second) {
            return -1;
        }
        if (first > second) {
            return 1;
        }
        if (first == second) {
            return 0;
        }
        // Reached only when at least one side is NaN: a NaN second with a number first gives 1,
        // two NaNs give 0, and a NaN first gives -1.
        return Double.isNaN(second) ? !Double.isNaN(first) ? 1 : 0 : -1;
    }
}
