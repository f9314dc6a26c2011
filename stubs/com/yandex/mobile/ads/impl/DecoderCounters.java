// Stand-in for the Yandex Mobile Ads SDK's bundled ExoPlayer type DecoderCounters: type only.
package com.yandex.mobile.ads.impl;

public interface DecoderCounters {
}
