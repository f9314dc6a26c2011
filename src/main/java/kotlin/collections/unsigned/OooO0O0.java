/*
 * Formats signed primitive arrays as bracketed, comma-separated lists of their unsigned values,
 * and returns "null" for a null array. Each method passes ArraysKt.joinToString a converter that
 * reads the element's bits as unsigned, with limit -1 so nothing is truncated.
 */
package kotlin.collections.unsigned;

import kotlin.collections.ArraysKt;

public class OooO0O0 extends OooO00o {

    public static final String OooO00o(byte[] array) {
        if (array != null) {
            // The 0xFF mask widens each byte to its unsigned value, so byte -1 prints as 255.
            String buffer = ArraysKt.joinToString(array, ", ", "[", "]", -1, "...", b -> String.valueOf(b & 0xFF));
            // If joinToString gives back null, the method also falls through to "null".
            if (buffer != null) {
                return buffer;
            }
        }
        return "null";
    }

    public static final String OooO0O0(int[] array) {
        if (array != null) {
            // Integer.toUnsignedString renders int -1 as 4294967295.
            String buffer = ArraysKt.joinToString(array, ", ", "[", "]", -1, "...", i -> Integer.toUnsignedString(i));
            if (buffer != null) {
                return buffer;
            }
        }
        return "null";
    }

    public static final String OooO0OO(short[] array) {
        if (array != null) {
            // The 0xFFFF mask maps short -1 to 65535.
            String buffer = ArraysKt.joinToString(array, ", ", "[", "]", -1, "...", h -> String.valueOf(h & 0xFFFF));
            if (buffer != null) {
                return buffer;
            }
        }
        return "null";
    }

    public static final String OooO0Oo(long[] array) {
        if (array != null) {
            // Long.toUnsignedString renders long -1 as 18446744073709551615.
            String buffer = ArraysKt.joinToString(array, ", ", "[", "]", -1, "...", l -> Long.toUnsignedString(l));
            if (buffer != null) {
                return buffer;
            }
        }
        return "null";
    }
}
