/*
 * Wraps an array as a fixed-size List through Arrays.asList, whose writes go through to the array.
 */
package kotlin;

import java.util.Arrays;
import java.util.List;

public class o0OoOo0 {
    public static <T> List<T> OooO00o(T[] array) {
        return Arrays.asList(array);
    }
}
