/*
 * Stand-in for the IAB Open Measurement SDK (a renamed build whose obfuscated names the callers
 * use): publishes a session's steps to the OM script in the ad's web view.
 */
package com.iab.omid.library.jungroup.b;

import android.webkit.WebView;

import com.iab.omid.library.jungroup.adsession.l;

import java.lang.ref.WeakReference;

public final class AdSessionStatePublisher {
    private final WeakReference<WebView> webView;

    public AdSessionStatePublisher(WebView webView) {
        this.webView = new WeakReference<>(webView);
    }

    public WebView c() {
        return webView.get();
    }

    public void a(l session) {
        f.a(c(), "startSession", session.h, session.a.toJson().toString(),
                session.b.e == null ? "" : session.b.e);
    }

    public void a(String event) {
        f.a(c(), "publishEvent", event);
    }

    /** The ad view changed. */
    public void d() {
        f.a(c(), "setNativeViewHierarchy");
    }

    /** The session is gone. */
    public void b() {
        webView.clear();
    }
}
