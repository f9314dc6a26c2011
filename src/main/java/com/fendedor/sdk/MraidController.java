/*
 * Runs MRAID calls in an ad page and keeps the MRAID state it last announced.
 */
package com.fendedor.sdk;

import android.webkit.WebView;

public class MraidController {
    public static class StateHolder {
        public String state = "loading";
    }

    public final WebView webView;
    public final StateHolder stateHolder = new StateHolder();

    public MraidController(WebView webView) {
        this.webView = webView;
    }

    public void injectJavaScript(String script) {
        if (webView != null && script != null) {
            webView.evaluateJavascript(script, null);
        }
    }

    public void fireStateChange(String state) {
        injectJavaScript("mraid.onStateChange('" + state + "');");
    }
}
