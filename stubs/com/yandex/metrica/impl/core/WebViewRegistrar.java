// Stand-in for AppMetrica's WebViewRegistrar: keeps the WebViews registered for the JS bridge.
package com.yandex.metrica.impl.core;

import android.webkit.WebView;

import java.util.Map;
import java.util.WeakHashMap;

public class WebViewRegistrar {
    private final Map<WebView, WebBridgeConfig> registered = new WeakHashMap<>();

    public synchronized void register(WebView webView, WebBridgeConfig config) {
        registered.put(webView, config);
    }

    public synchronized boolean isRegistered(WebView webView) {
        return registered.containsKey(webView);
    }
}
