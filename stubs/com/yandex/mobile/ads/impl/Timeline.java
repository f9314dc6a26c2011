// Stand-in for the Yandex Mobile Ads SDK's bundled ExoPlayer type Timeline: type only.
package com.yandex.mobile.ads.impl;

public abstract class Timeline {
}
