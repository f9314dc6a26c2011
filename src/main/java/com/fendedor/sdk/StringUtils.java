package com.fendedor.sdk;

/** String helpers. */
public class StringUtils {
    public static boolean isBlank(String value) {
        return value == null || value.trim().isEmpty();
    }
}
