/*
 * Static hooks that match the callback events of a rich media ad view: ready, shown, hidden,
 * resized, collapsed, closed, attachment and messages. Every body is empty, so callers may invoke
 * them in any order, any number of times, with any arguments. No callback is ever forwarded.
 */
package com.smaato.sdk.richmedia.widget;

import android.view.View;

// No-op notification hooks.
public final class CallbackNotifier {

    public static void onViewReady(RichMediaAdContentView.Callback callback, RichMediaAdContentView richMediaAdContentView) {
    }

    public static void onClosed(RichMediaAdContentView.Callback callback, RichMediaAdContentView richMediaAdContentView) {
    }

    public static void onCollapsed(RichMediaAdContentView.Callback callback, RichMediaAdContentView richMediaAdContentView) {
    }

    /**
     * Takes a tag and a message instead of the view, but ignores both.
     */
    public static void onJsMessage(RichMediaAdContentView.Callback callback, String tag, String message) {
    }

    public static void onWebViewMessage(RichMediaAdContentView.Callback callback, RichMediaAdContentView richMediaAdContentView, String message) {
    }

    public static void onResized(RichMediaAdContentView.Callback callback, RichMediaAdContentView richMediaAdContentView) {
    }

    public static void onShown(RichMediaAdContentView.Callback callback, RichMediaAdContentView richMediaAdContentView) {
    }

    public static void onHidden(RichMediaAdContentView.Callback callback, RichMediaAdContentView richMediaAdContentView) {
    }

    /**
     * The visibility flag is a boxed Boolean and is never read, so a null value is accepted.
     */
    public static void onVisibilityChanged(RichMediaAdContentView.Callback callback, Boolean isVisible) {
    }


    public static void onReady(RichMediaAdContentView.Callback callback, RichMediaAdContentView richMediaAdContentView) {
    }

    public static void onViewAttached(RichMediaAdContentView.Callback callback, View view) {
    }

    public static void onWebViewReady(RichMediaAdContentView.Callback callback, RichMediaWebView richMediaWebView) {
    }

    public static void onViewDetached(RichMediaAdContentView.Callback callback, View view) {
    }

    /**
     * The new content URL is ignored, just like the view.
     */
    public static void onContentUrlChanged(RichMediaAdContentView.Callback callback, RichMediaAdContentView richMediaAdContentView, String contentUrl) {
    }
}
