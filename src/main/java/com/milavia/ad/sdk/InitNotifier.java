/*
 * Holds one static hook for init callbacks whose calls have no effect.
 */
package com.milavia.ad.sdk;

public final class InitNotifier {

    // Does nothing.
    public static void notifyListener(AdSdk.InitCallback callback, String reason) {
    }
}
