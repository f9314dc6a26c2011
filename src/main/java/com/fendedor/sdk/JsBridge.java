/*
 * Bridge between an ad page's script and its web view.
 */
package com.fendedor.sdk;

public final class JsBridge {
    private JsBridge() {
    }

    /** What the page's script reaches in the web view: it is ready, it was touched. */
    public interface JavascriptCallback {
        void onAdReady();

        void postTouchEvent(String event);
    }
}
