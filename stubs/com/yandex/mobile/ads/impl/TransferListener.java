// Stand-in for the Yandex Mobile Ads SDK's bundled ExoPlayer type TransferListener: type only.
package com.yandex.mobile.ads.impl;

public interface TransferListener {
}
