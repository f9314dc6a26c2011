package com.fendedor.sdk.offerwall;

import android.app.Activity;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

/** The offer wall's web view; the page may close the screen showing it. */
public class OfferWebView extends WebView {
    /** True once the page has been loaded ahead of showing. */
    public boolean preLoad;
    public Activity activity;

    public OfferWebView(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        addJavascriptInterface(this, "offerWall");
    }

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public void close() {
        Activity current = activity;
        if (current != null) {
            current.runOnUiThread(current::finish);
        }
    }
}
