// Stand-in for the Yandex Mobile Ads SDK's bundled ExoPlayer type PlaybackException: a playback failure.
package com.yandex.mobile.ads.impl;

public class PlaybackException extends Exception {
    public PlaybackException(String message) {
        super(message);
    }
}
