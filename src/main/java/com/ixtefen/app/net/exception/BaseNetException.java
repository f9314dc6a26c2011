/*
 * Root of this package's network exception types; each subclass passes its message, and some also
 * a cause, to one of the two constructors.
 */
package com.ixtefen.app.net.exception;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Base exception; when a cause is wrapped, its own cause and stack trace are reported instead.
 */

public class BaseNetException extends Exception {

    public final String message;

    /**
     * Set only by the two-argument constructor; while it is non-null, getCause and getStackTrace
     * read through it.
     */
    public Throwable cause;

    public BaseNetException(String message) {
        super(message);
        this.message = message;
    }

    public BaseNetException(String message, Throwable cause) {
        super(message, cause);
        this.message = message;
        this.cause = cause;
    }

    @Nullable
    @Override
    public synchronized Throwable getCause() {
        // Goes one level deeper: wrapping an IOException that itself wraps a SocketException
        // yields the SocketException, and yields null if the IOException has no cause.
        if (cause != null) {
            return cause.getCause();
        } else {
            return super.getCause();
        }
    }

    @Override
    public String getMessage() {
        // Returns the stored field, so the constructor's message is reported exactly as given,
        // null included.
        return message;
    }

    @NonNull
    @Override
    public StackTraceElement[] getStackTrace() {
        // Reports the wrapped cause's frames, so logs point to where the cause was thrown rather
        // than to where this exception was built.
        if (cause != null) {
            return cause.getStackTrace();
        } else {
            return super.getStackTrace();
        }
    }
}
