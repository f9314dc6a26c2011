/* Stand-in for the Pangle (PAG) ads SDK: initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package com.bytedance.sdk.openadsdk.api;

/** The error every load gets: 20001 "no fill" once the SDK is initialised, 4000 before. */
public final class PAGNoFill {

    public static int code() {
        return com.bytedance.sdk.openadsdk.api.init.PAGSdk.isInitSuccess() ? 20001 : 4000;
    }

    public static String message() {
        return com.bytedance.sdk.openadsdk.api.init.PAGSdk.isInitSuccess() ? "no fill" : "sdk not initialized";
    }
}
