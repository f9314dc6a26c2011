/*
 * WebView host of an MRAID creative. Command URLs that a registered JS command handler accepts
 * are routed to JsCommandRouter instead of being loaded; native code answers the creative
 * through evaluateJs.
 */
package com.ralrero.iab.mraid;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.NonNull;

import com.ralrero.iab.bridge.JsCommandRouter;
import com.ralrero.iab.utils.AppUtils;

public class MraidView extends WebView {

    private boolean destroyed;

    @SuppressLint("SetJavaScriptEnabled")
    public MraidView(@NonNull Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                return route(request.getUrl().toString());
            }

            @Override
            @SuppressWarnings("deprecation")
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return route(url);
            }
        });
    }

    /**
     * Hands a command URL to its handler; false lets the WebView load any other URL.
     */
    public boolean route(String url) {
        if (!JsCommandRouter.canHandle(url)) {
            return false;
        }
        JsCommandRouter.handleJsCommand(this, url);
        return true;
    }

    public void evaluateJs(@NonNull final String script) {
        if (destroyed) {
            return;
        }
        AppUtils.runOnMainThread(new Runnable() {
            @Override
            public void run() {
                if (!destroyed) {
                    evaluateJavascript(script, null);
                }
            }
        });
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    @Override
    public void destroy() {
        destroyed = true;
        super.destroy();
    }
}
