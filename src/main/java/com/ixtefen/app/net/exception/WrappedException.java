/*
 * Network exception that wraps another throwable together with a message.
 */
package com.ixtefen.app.net.exception;

public final class WrappedException extends BaseNetException {

    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }
}
