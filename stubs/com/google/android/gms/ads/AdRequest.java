/* Stand-in for Google Mobile Ads (AdMob / Ad Manager): initialises locally, loads nothing from a server; every load answers its callback with no fill. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
