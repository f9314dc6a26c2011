/* Stand-in for Google Mobile Ads (AdMob / Ad Manager): initialises locally, loads nothing from a server; every load answers its callback with no fill. */
package com.google.android.gms.ads;

public class AdRequest {
    public static class Builder {
        private String adString;

        /** The markup of an ad won elsewhere, to be rendered instead of a fetched one. */
        public Builder setAdString(String adString) {
            this.adString = adString;
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
