package com.fendedor.sdk;

/** A VAST body that cannot be read. */
public class VastParseException extends Exception {
    public VastParseException(String message, Throwable cause) {
        super(message, cause);
    }
}
