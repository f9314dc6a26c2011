/* Stand-in for the Mintegral (MBridge) SDK: initialises locally, loads nothing from a server; every load answers its listener with no fill. */
package com.mbridge.msdk.out;

import com.mbridge.msdk.system.a_2;

public final class MBridgeSDKFactory {
    static final a_2 sdk = new a_2();

    public static a_2 getMBridgeSDK() {
        return sdk;
    }
}
