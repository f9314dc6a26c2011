/* Stand-in for the Ogury SDK: an error with its code (no ad loaded for the ad unit, the only one its loads give). */
package com.ogury.core;

public class OguryError extends Exception {
    public static final int NO_AD_LOADED = 1;

    private final int errorCode;

    public OguryError(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
