/*
 * Clamps numbers into ranges, and builds integer and long maximum helpers on top of that clamp.
 */
package com.milavia.ad.sdk.internal.api.utils;

public class MathUtils {

    /**
     * The min test runs first, so when min > max a value below min returns min and every other
     * value returns max.
     */
    public static float clampFloat(float value, float min, float max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    public static int clampInt(int value, int min, int max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    public static long clampLong(long value, long min, long max) {
        if (value < min) {
            return min;
        }
        if (value > max) {
            return max;
        }
        return value;
    }

    public static double maxDouble(double v1, double v2) {
        // Any NaN makes the comparison false, so v1 is returned; for example, maxDouble(1.0, NaN)
        // is 1.0.
        return v1 < v2 ? v2 : v1;
    }

    public static int maxInt(int i1, int i2) {
        // Clamping i1 into [i2, MAX_VALUE] returns i2 when i1 < i2 and i1 otherwise: maxInt(3, 7)
        // gives 7.
        return MathUtils.clampInt(i1, i2, Integer.MAX_VALUE);
    }

    public static long maxLong(long l1, long l2) {
        return MathUtils.clampLong(l1, l2, Long.MAX_VALUE);
    }
}
