/* Stand-in for the Chartboost SDK's click error. */
package com.chartboost.sdk.events;

public class ClickError {
    private final Exception exception;

    public ClickError(Exception exception) {
        this.exception = exception;
    }

    public Exception getException() {
        return exception;
    }
}
