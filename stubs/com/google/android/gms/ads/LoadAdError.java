/* Stand-in for Google Mobile Ads (AdMob / Ad Manager): initialises locally, loads nothing from a server; every load answers its callback with no fill. */
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }

    /** The answer of every load: 3 (no fill) once initialised, 0 (internal error) before. */
    public static LoadAdError noFill() {
        return MobileAds.initialized
                ? new LoadAdError(3, "No fill.", "com.google.android.gms.ads")
                : new LoadAdError(0, "MobileAds is not initialized.", "com.google.android.gms.ads");
    }
}
