/*
 * Network exception for an invalid parameter that carries only a message.
 */
package com.ixtefen.app.net.exception;

public final class InvalidParamException extends BaseNetException {

    public InvalidParamException(String message) {
        super(message);
    }
}
