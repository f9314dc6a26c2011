// Stand-in for the Yandex Mobile Ads SDK's bundled ExoPlayer type Player: its nested listener,
// position and event-set types only.
package com.yandex.mobile.ads.impl;

public interface Player {
    interface Listener {
    }

    final class PositionInfo {
    }

    final class Events {
    }
}
