package com.fendedor.sdk.offerwall;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.fendedor.sdk.offerwall.ad.BWOfferWallAdUnit;

import java.util.Map;

/** The offer wall's shared web view, its preloading, and URL templates. */
public class OfferWallWebUtils {
    public static OfferWebView webView;
    public static BWOfferWallAdUnit.AdUnitCallback listener;

    public static void setListener(BWOfferWallAdUnit.AdUnitCallback callback) {
        listener = callback;
    }

    public static OfferWebView createWebView(Context context) {
        return new OfferWebView(context.getApplicationContext() != null ? context.getApplicationContext() : context);
    }

    /**
     * Loads the page into the shared view ahead of showing; the outcome goes to the callback, and
     * a failed load leaves the view un-preloaded, so the screen loads the URL itself.
     */
    public static void preloadPage(String url, Context context, BWOfferWallAdUnit.PreloadCallback callback) {
        if (TextUtils.isEmpty(url)) {
            if (callback != null) {
                callback.onPreload(false);
            }
            return;
        }
        if (webView == null) {
            webView = createWebView(context);
        }
        final OfferWebView view = webView;
        view.preLoad = false;
        view.setWebViewClient(new WebViewClient() {
            boolean failed;
            boolean reported;

            @Override
            public void onPageStarted(WebView v, String u, Bitmap favicon) {
                failed = false;
            }

            @Override
            public void onReceivedError(WebView v, WebResourceRequest request, WebResourceError error) {
                if (request == null || request.isForMainFrame()) {
                    failed = true;
                }
            }

            @Override
            public void onPageFinished(WebView v, String u) {
                view.preLoad = !failed;
                // only the preloaded page reports; later pages opened in an embedded wall don't
                if (callback != null && !reported) {
                    reported = true;
                    callback.onPreload(!failed);
                }
            }
        });
        view.loadUrl(url);
    }

    /** Replaces each key of the map found in the template by its value. */
    public static String fillTemplate(Map<String, String> values, String template) {
        if (TextUtils.isEmpty(template)) {
            return template;
        }
        String result = template;
        for (Map.Entry<String, String> entry : values.entrySet()) {
            result = result.replace(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return result;
    }
}
