package com.fendedor.sdk;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.util.HashMap;
import java.util.Map;

/** H5 ad pages loaded ahead of their screens, by ad id. Callers lock on WebViewCache.class. */
public class WebViewCache {
    public static final Map<String, WebView> webViews = new HashMap<>();

    @SuppressLint("SetJavaScriptEnabled")
    public static void load(Context context, String url, String id) {
        AppContext.init(context);
        WebView webView = new WebView(context);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setMediaPlaybackRequiresUserGesture(false);
        if (url != null) {
            webView.loadUrl(url);
        }
        webViews.put(id, webView);
    }
}
