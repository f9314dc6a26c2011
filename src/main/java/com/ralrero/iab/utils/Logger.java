/*
 * Routes log messages to Android's Log and to registered listeners. Each Logger carries its own
 * tag, but the level threshold is one static field shared by every instance, so calling setLevel
 * on any logger changes filtering for all of them. Every log method first asks shouldLog, which
 * needs the level to pass the threshold and the message to be non-empty, before writing to Log. It
 * then calls notifyListeners in every case, so listeners see each message whatever the level.
 */
package com.ralrero.iab.utils;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class Logger {
    /**
     * Shared threshold, starting at error. A message is written only when its level's value is at
     * least this one, so none (5) silences everything, since the highest level used here is error
     * (4).
     */
    public static LogLevel logLevel = LogLevel.error;
    /**
     * Copy-on-write list, so listeners can be added or removed from other threads while
     * notifyListeners iterates over a snapshot.
     */
    public final List<ActionListener> listeners = new CopyOnWriteArrayList<>();
    public final String tag;

    public Logger(@NonNull String tag) {
        this.tag = tag;
    }

    public void setLevel(@NonNull LogLevel logLevel) {
        Log.d(tag, String.format("Changing logging level. From: %s, To: %s", Logger.logLevel, logLevel));
        Logger.logLevel = logLevel;
    }

    @NonNull
    public LogLevel getLevel() {
        return logLevel;
    }

    /**
     * All messages are joined with Arrays.toString, so a single message x reaches listeners as
     * "[x]" and a message plus a throwable as "[x, throwable text]".
     */
    public final void notifyListeners(@NonNull LogLevel logLevel, @NonNull String... messages) {
        if (listeners.isEmpty()) {
            return;
        }
        for (ActionListener listener : listeners) {
            listener.onAction(logLevel, tag, Arrays.toString(messages));
        }
    }

    public void logError(@NonNull String message) {
        if (shouldLog(LogLevel.error, message)) {
            Log.e(tag, message);
        }
        notifyListeners(LogLevel.error, message);
    }

    public void logTaggedDebug(@NonNull String requestTag, @NonNull String message) {
        if (shouldLog(LogLevel.debug, message)) {
            Log.d(tag, "[" + requestTag + "] " + message);
        }
        notifyListeners(LogLevel.debug, "[" + requestTag + "] " + message);
    }

    public void logException(@NonNull String message, @NonNull Throwable t) {
        if (shouldLog(LogLevel.error, message)) {
            Log.e(tag, message, t);
        }
        notifyListeners(LogLevel.error, message, t.toString());
    }

    public void logTaggedException(@NonNull String requestTag, @NonNull String message,
                                   @NonNull Throwable t) {
        if (shouldLog(LogLevel.error, message)) {
            Log.e(tag, "[" + requestTag + "] " + message, t);
        }
        notifyListeners(LogLevel.error, "[" + requestTag + "] " + message, t.toString());
    }

    public final boolean shouldLog(@Nullable LogLevel logLevel, @Nullable String message) {
        return isLoggable(logLevel) && !TextUtils.isEmpty(message);
    }

    public final boolean isLoggable(@Nullable LogLevel logLevel) {
        // Example: with the threshold at warning (3), error (4) passes and debug (1) is dropped; a
        // null on either side returns false.
        return Logger.logLevel != null && logLevel != null && Logger.logLevel.getValue() <= logLevel.getValue();
    }

    public void logTaggedError(@NonNull String requestTag, @NonNull String message) {
        if (shouldLog(LogLevel.error, message)) {
            Log.e(tag, "[" + requestTag + "] " + message);
        }
        notifyListeners(LogLevel.error, "[" + requestTag + "] " + message);
    }

    public void logTaggedWarning(@NonNull String requestTag, @NonNull String message) {
        if (shouldLog(LogLevel.warning, message)) {
            Log.w(tag, "[" + requestTag + "] " + message);
        }
        notifyListeners(LogLevel.warning, "[" + requestTag + "] " + message);
    }

    public enum LogLevel {
        debug(1),
        info(2),
        warning(3),
        error(4),
        none(5);

        public int value;

        LogLevel(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }

        @NonNull
        public static LogLevel[] allLevels() {
            return new LogLevel[]{debug, info, warning, error, none};
        }
    }
}
