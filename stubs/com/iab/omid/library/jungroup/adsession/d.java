/*
 * Stand-in for the IAB Open Measurement SDK (a renamed build whose obfuscated names the callers
 * use): a session's context: partner, the ad's web view, custom data and content type.
 */
package com.iab.omid.library.jungroup.adsession;

import android.webkit.WebView;

import java.util.List;

public final class d {
    public final j a;
    public final WebView b;
    public final String c;
    public final List<?> d;
    public final String e;
    public final e f;

    public d(j partner, WebView webView, String omidJs, List<?> verificationScripts, String customReferenceData, e contentType) {
        this.a = partner;
        this.b = webView;
        this.c = omidJs;
        this.d = verificationScripts;
        this.e = customReferenceData;
        this.f = contentType;
    }
}
