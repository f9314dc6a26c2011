package com.fendedor.sdk;

/** A click action that could not be carried out. */
public class ClickActionException extends Exception {
    public ClickActionException(String message) {
        super(message);
    }
}
