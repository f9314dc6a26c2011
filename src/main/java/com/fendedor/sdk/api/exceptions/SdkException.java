package com.fendedor.sdk.api.exceptions;

/** An error of the jyOs SDK: a kind ("SDK internal error", ...) and what went wrong. */
public class SdkException extends Exception {
    public final String type;

    public SdkException(String type, String message) {
        super(message);
        this.type = type;
    }

    @Override
    public String toString() {
        return type + ": " + getMessage();
    }
}
