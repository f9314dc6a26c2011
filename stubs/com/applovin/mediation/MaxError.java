/* Stand-in for the AppLovin MAX SDK: initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package com.applovin.mediation;

public class MaxError {
    public final int code;
    public final String message;

    public MaxError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    /** The answer of every load: 204 "No Fill" once the SDK is initialised, -1 before. */
    public static MaxError noFill() {
        return com.applovin.sdk.AppLovinSdk.initialized ? new MaxError(204, "No Fill") : new MaxError(-1, "SDK not initialized");
    }
}
