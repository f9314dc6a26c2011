/* Stand-in for Google Mobile Ads (AdMob / Ad Manager): initialises locally, loads nothing from a server; every load answers its callback with no fill. */
package com.google.android.gms.ads;

public class AdError {
    public final int code;
    public final String message;
    public final String domain;

    public AdError(int code, String message, String domain) {
        this.code = code;
        this.message = message;
        this.domain = domain;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
