/* Stand-in for Meta Audience Network: an error with its code and message. */
package com.facebook.ads;

public class AdError {
    public static final int NO_FILL_ERROR_CODE = 1001;

    private final int errorCode;
    private final String errorMessage;

    public AdError(int errorCode, String errorMessage) {
        this.errorCode = errorCode;
        this.errorMessage = errorMessage;
    }

    /** A load's answer here: no fill for a placement, an error without one. */
    static AdError ofLoad(String placementId) {
        return placementId == null || placementId.isEmpty()
                ? new AdError(1002, "No placement id") : new AdError(NO_FILL_ERROR_CODE, "No fill");
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMessage() {
        return errorMessage;
    }
}
