/*
 * Told when an ad web view has loaded its page.
 */
package com.fendedor.sdk;

public interface PreloadListener {
    void onPreloaded(MraidWebView view);
}
