/*
 * Callback that reports a named action together with a log level and tag.
 */
package com.ralrero.iab.utils;

import androidx.annotation.NonNull;

public interface ActionListener {

    void onAction(@NonNull Logger.LogLevel level, @NonNull String tag, @NonNull String action);
}
