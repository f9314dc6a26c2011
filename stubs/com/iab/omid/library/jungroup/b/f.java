/*
 * Stand-in for the IAB Open Measurement SDK (a renamed build whose obfuscated names the callers
 * use): calls into the OM script of an ad's web view.
 */
package com.iab.omid.library.jungroup.b;

import android.webkit.WebView;

import org.json.JSONObject;

public final class f {
    public static void a(WebView webView, String method, Object... args) {
        if (webView == null) return;
        StringBuilder js = new StringBuilder("javascript: if(window.omidBridge!==undefined){omidBridge.").append(method).append("(");
        for (int n = 0; n < args.length; n++) {
            if (n > 0) js.append(",");
            Object arg = args[n];
            js.append(arg instanceof String ? JSONObject.quote((String) arg) : String.valueOf(arg));
        }
        js.append(")}");
        webView.evaluateJavascript(js.toString(), null);
    }
}
