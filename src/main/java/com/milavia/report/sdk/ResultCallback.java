/*
 * Callback receiving an integer code and a string named exception.
 */
package com.milavia.report.sdk;

public interface ResultCallback {
    void onResult(int code, String exception);
}
