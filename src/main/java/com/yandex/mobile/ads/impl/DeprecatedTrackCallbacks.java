/*
 * Deprecated track-change hook that takes outputs and a selection list and does nothing.
 */
package com.yandex.mobile.ads.impl;

import java.util.List;

public final class DeprecatedTrackCallbacks {
    @Deprecated
    public static void onTracksChanged(TracksOutput trackGroups, List trackSelections) {
    }
}
