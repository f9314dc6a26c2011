/* Stand-in for the Mintegral (MBridge) SDK: initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package com.mbridge.msdk.out;

import com.mbridge.msdk.system.a_2;

/** The answer of every load: "no fill" once the SDK is initialised, "sdk not initialized" before. */
public final class NoFill {
    public static String message() {
        return a_2.initialized ? "no fill" : "sdk not initialized";
    }
}
