/*
 * Holds one static method that takes a listener, text and an int code.
 */
package net.pubnative.lite.sdk.network;

public final class OooO {
    // No-op.
    public static void OooO00o(PNHttpClient.Listener listener, String text, int code) {
    }
}
