package com.ixtefen.app.net.exception;

public final class ParseException2 extends BaseNetException {

    public ParseException2(String message, Throwable throwable) {
        super(message, throwable);
    }
}
