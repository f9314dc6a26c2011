/* Stand-in for the Vungle SDK: nothing is ever loaded here, so no ad can play and playAd reports the error. */
package com.vungle.warren;

import com.vungle.warren.error.VungleException;

public final class Vungle {
    private Vungle() {
    }

    /** Nothing is fetched: the callback gets "no ad to serve". */
    public static void loadAd(String id, LoadAdCallback callback) {
        callback.onError(id, new VungleException(VungleException.NO_SERVE));
    }

    public static boolean canPlayAd(String id) {
        return false;
    }

    public static boolean canPlayAd(String id, String markup) {
        return false;
    }

    public static void playAd(String id, AdConfig config, PlayAdCallback callback) {
        callback.onError(id, new VungleException(VungleException.AD_UNABLE_TO_PLAY));
    }

    public static void playAd(String id, String markup, AdConfig config, PlayAdCallback callback) {
        playAd(id, config, callback);
    }
}
