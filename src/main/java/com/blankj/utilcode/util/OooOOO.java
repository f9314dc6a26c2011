/*
 * Base64 helpers using NO_WRAP, so the output has no line breaks. Null or empty input gives an
 * empty array, except in OooO0O0, which needs a non-null string and encodes its default-charset
 * bytes.
 */
package com.blankj.utilcode.util;

import android.util.Base64;

public final class OooOOO {

    public static byte[] OooO0O0(String input) {
        return OooO0OO(input.getBytes());
    }

    public static byte[] OooO0OO(byte[] input) {
        if (input == null || input.length == 0) return new byte[0];
        return Base64.encode(input, Base64.NO_WRAP);
    }

    public static byte[] OooO00o(String input) {
        if (input == null || input.length() == 0) return new byte[0];
        return Base64.decode(input, Base64.NO_WRAP);
    }

}
