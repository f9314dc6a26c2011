// Stand-in for the Yandex Mobile Ads SDK's bundled ExoPlayer type PlaybackParameters: type only.
package com.yandex.mobile.ads.impl;

public final class PlaybackParameters {
}
