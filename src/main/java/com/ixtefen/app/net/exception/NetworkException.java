/*
 * General network exception, built from a message alone or from a message and a cause.
 */
package com.ixtefen.app.net.exception;

public final class NetworkException extends BaseNetException {

    public NetworkException(String message) {
        super(message);
    }

    public NetworkException(String message, Throwable cause) {
        super(message, cause);
    }
}
