// Stand-in for the Yandex Mobile Ads SDK's bundled ExoPlayer type VolumeControl: type only.
package com.yandex.mobile.ads.impl;

public interface VolumeControl {
}
