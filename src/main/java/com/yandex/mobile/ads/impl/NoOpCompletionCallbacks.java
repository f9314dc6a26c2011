/*
 * Takes a completion callback and never invokes it; the body is empty.
 */
package com.yandex.mobile.ads.impl;

public final class NoOpCompletionCallbacks {
    public static void onCompletion(CompletionHandler.Callback completion) {
    }
}
