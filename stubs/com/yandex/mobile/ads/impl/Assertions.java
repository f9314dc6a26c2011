// Stand-in for the Yandex Mobile Ads SDK's bundled ExoPlayer Assertions.
package com.yandex.mobile.ads.impl;

public final class Assertions {
    private Assertions() {
    }

    public static void checkArgument(boolean expression) {
        if (!expression) {
            throw new IllegalArgumentException();
        }
    }
}
