/*
 * Network exception for connection failures, built with a message and a cause.
 */
package com.ixtefen.app.net.exception;

public final class ConnectException extends BaseNetException {

    public ConnectException(String message, Throwable cause) {
        super(message, cause);
    }
}
