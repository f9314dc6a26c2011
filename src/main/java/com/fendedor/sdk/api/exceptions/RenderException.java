package com.fendedor.sdk.api.exceptions;

/** A creative that could not be rendered. */
public class RenderException extends Exception {
    public RenderException(String message) {
        super(message);
    }
}
