/*
 * Stand-in for ExoPlayer: decodes and shows nothing. While it is set to play, its position runs
 * on the wall clock from where it stood; stop freezes it.
 */
package com.google.android.exoplayer2;

import android.net.Uri;

public class ExoPlayer {
    private Uri mediaUri;
    private boolean playWhenReady;
    private long position;
    private long startedAt;
    private float volume = 1.0F;

    public void setMediaUri(Uri uri) {
        mediaUri = uri;
        position = 0;
        startedAt = System.currentTimeMillis();
    }

    public void prepare() {
    }

    public void setPlayWhenReady(boolean play) {
        if (play != playWhenReady) {
            position = getCurrentPosition();
            startedAt = System.currentTimeMillis();
            playWhenReady = play;
        }
    }

    public boolean getPlayWhenReady() {
        return playWhenReady && mediaUri != null;
    }

    public long getCurrentPosition() {
        return getPlayWhenReady() ? position + System.currentTimeMillis() - startedAt : position;
    }

    public void stop() {
        setPlayWhenReady(false);
    }

    public void setVolume(float volume) {
        this.volume = volume;
    }

    public float getVolume() {
        return volume;
    }
}
