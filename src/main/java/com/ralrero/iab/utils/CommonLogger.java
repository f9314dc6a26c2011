/*
 * Static shortcuts onto one shared Logger tagged "CommonLog". The caller's tag goes in brackets
 * before error and debug messages, and for exceptions the tag itself becomes the logged message.
 */
package com.ralrero.iab.utils;

import androidx.annotation.NonNull;

public class CommonLogger {
    public static final Logger logger = new Logger("CommonLog");

    public static void logError(@NonNull String tag, @NonNull String message) {
        logger.logTaggedError(tag, message);
    }

    public static void logDebug(@NonNull String tag, @NonNull String message) {
        logger.logTaggedDebug(tag, message);
    }

    public static void logException(@NonNull String tag, @NonNull Throwable t) {
        logger.logException(tag, t);
    }
}
