// Stand-in for the Yandex Mobile Ads SDK's bundled ExoPlayer type CompletionHandler: type only, with its callback.
package com.yandex.mobile.ads.impl;

public interface CompletionHandler {
    interface Callback {
        void onComplete();
    }
}
