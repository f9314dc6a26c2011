/*
 * Receives each message that passed isLoggable, on a background thread.
 */
package com.fyber.utils;

@Deprecated
public interface LogListener {
    @Deprecated
    public void onLog(final Logger.Level level, final String tag, final String logMessage, final Exception e);
}
