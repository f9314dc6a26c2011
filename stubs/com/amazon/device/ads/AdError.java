/* Stand-in for the Amazon Publisher Services (APS) SDK: registers locally, bids nothing; every bid request answers its callback with no fill. */
package com.amazon.device.ads;

public class AdError {
    public enum ErrorCode { NO_FILL, NETWORK_ERROR, INTERNAL_ERROR }

    public final ErrorCode code;
    public final String message;

    public AdError(ErrorCode code, String message) {
        this.code = code;
        this.message = message;
    }

    public ErrorCode getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
