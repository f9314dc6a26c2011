package com.fendedor.sdk;

/** Receives the error of a click action that failed. */
public interface ErrorWrapper {
    void onError(String message);
}
