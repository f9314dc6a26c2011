/*
 * MRAID side of one ad web view: its controller, the visible area first seen when it became ready
 * and a helper that re-sends the ad's size when the screen configuration changes.
 */
package com.fendedor.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Rect;

public class MraidInterface {
    public static class ScreenMetrics {
        public Rect visibleRect;
    }

    public class MraidHelper {
        BroadcastReceiver receiver;

        public void attach(Context context) {
            if (receiver == null) {
                receiver = new BroadcastReceiver() {
                    @Override
                    public void onReceive(Context c, Intent intent) {
                        updateSize(null);
                    }
                };
                context.registerReceiver(receiver, new IntentFilter(Intent.ACTION_CONFIGURATION_CHANGED));
            }
        }

        public void detach(Context context) {
            if (receiver != null) {
                context.unregisterReceiver(receiver);
                receiver = null;
            }
        }
    }

    public final Context context;
    public MraidWebView webView;
    public final ScreenMetrics screenMetrics = new ScreenMetrics();
    public final MraidHelper mraidHelper = new MraidHelper();
    public final MraidController controller;

    public MraidInterface(Context context, MraidWebView webView) {
        this.context = context;
        this.webView = webView;
        this.controller = new MraidController(webView);
    }

    /** Tells the page the ad's current size (the given one, else the web view's), in dp. */
    public void updateSize(Rect size) {
        if (webView == null) {
            return;
        }
        float density = context.getResources().getDisplayMetrics().density;
        int width = size != null ? size.width() : webView.getWidth();
        int height = size != null ? size.height() : webView.getHeight();
        controller.injectJavaScript("mraid.onSizeChange(" + Math.round(width / density) + "," + Math.round(height / density) + ");");
    }

    public void destroy() {
        mraidHelper.detach(context);
        webView = null;
    }
}
