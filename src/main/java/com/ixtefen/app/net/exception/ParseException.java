package com.ixtefen.app.net.exception;

public final class ParseException extends BaseNetException {

    public ParseException(String message, Throwable throwable) {
        super(message, throwable);
    }
}
