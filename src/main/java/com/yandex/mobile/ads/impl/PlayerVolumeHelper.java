/*
 * Volume setter declared to throw PlaybackException; its body is empty, so it never throws.
 */
package com.yandex.mobile.ads.impl;

public final class PlayerVolumeHelper {
    public static void setVolume(VolumeControl player, float left, float right) throws PlaybackException {
    }
}
