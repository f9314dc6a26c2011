/*
 * Applies version-dependent WebView setup: plugins, third-party cookies, and settings with DOM
 * storage, database storage and JavaScript enabled.
 */
package com.fyber.offerwall;

import android.content.Context;
import android.webkit.CookieManager;
import android.webkit.WebSettings;
import android.webkit.WebView;

import java.io.File;

public final class WebViewSettingsUtils {
    public static void enablePlugins(WebSettings webSettings) {
        // The plugin state is set only below API 20.
        if (VersionUtils.isBelowApi(20)) {
            webSettings.setPluginState(WebSettings.PluginState.ON);
        }
    }

    public static void enableThirdPartyCookies(WebView webView) {
        // Does nothing below API 21.
        if (VersionUtils.isAtLeastApi(21)) {
            CookieManager.getInstance().setAcceptThirdPartyCookies(webView, true);
        }
    }

    public static void configureWebView(WebView webView) {
        WebSettings settings = webView.getSettings();
        Context context = webView.getContext();
        settings.setDomStorageEnabled(true);
        // -1 is WebSettings.LOAD_DEFAULT.
        settings.setCacheMode(-1);
        // Creates the webviewCache folder under the app's database path if it is missing, before
        // database storage is enabled.
        File databasePath = context.getDatabasePath("webviewCache");
        if (!databasePath.exists()) {
            databasePath.mkdirs();
        }
        settings.setDatabaseEnabled(true);
        // That path is handed to the settings only below API 19.
        if (VersionUtils.isBelowApi(19)) {
            settings.setDatabasePath(databasePath.getPath());
        }
        settings.setJavaScriptEnabled(true);
    }
}
