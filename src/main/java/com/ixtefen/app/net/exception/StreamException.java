/*
 * Network exception for stream failures, built with a message and a cause.
 */
package com.ixtefen.app.net.exception;

public final class StreamException extends BaseNetException {

    public StreamException(String message, Throwable cause) {
        super(message, cause);
    }
}
