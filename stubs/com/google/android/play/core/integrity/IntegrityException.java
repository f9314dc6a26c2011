/* Stand-in for Play Integrity's IntegrityException: a failed request with its error code. */
package com.google.android.play.core.integrity;

public class IntegrityException extends Exception {
    private final int errorCode;

    public IntegrityException(int errorCode, Throwable cause) {
        super("Integrity API error (" + errorCode + ")", cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
