/*
 * Web view of an HTML creative, placed in its container at full size.
 */
package com.fendedor.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebView;

public class AdWebView extends WebView {
    public final AdWebViewClient.AdWebViewListener clientListener;
    public AdWebViewClient webViewClient;
    public String jsName;

    @SuppressLint("SetJavaScriptEnabled")
    public AdWebView(Context context, AdWebViewClient.AdWebViewListener clientListener, ViewGroup container) {
        super(context);
        this.clientListener = clientListener;
        getSettings().setJavaScriptEnabled(true);
        container.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setJSName(String name) {
        jsName = name;
    }
}
