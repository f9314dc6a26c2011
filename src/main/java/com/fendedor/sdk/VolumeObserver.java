/*
 * Watches a content URI on the given Handler and turns each change notification into a
 * music-stream volume percentage, forwarding it to the listener only when it differs from the last
 * reported value. getVolumePercent reads AudioManager fresh each time; lastVolume is the only
 * state kept between calls.
 */
package com.fendedor.sdk;

import android.content.Context;
import android.database.ContentObserver;
import android.media.AudioManager;
import android.os.Handler;

public class VolumeObserver extends ContentObserver {
    public final Context context;

    public Float lastVolume;
    public final AudioManager audioManager;
    public final VolumeListener volumeListener;

    public VolumeObserver(final Context context, final Handler handler, VolumeListener volumeListener) {
        super(handler);
        this.context = context;
        audioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        this.volumeListener = volumeListener;
    }

    /**
     *
     * @return device volume in percent value
     *         return null if the stream volume is unavailable
     */
    public final Float getVolumePercent() {
        Float volumePercent = null;

        int currentVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
        int maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        if (maxVolume >= 0 && currentVolume >= 0) {
            // Example: volume 7 of max 15 gives 0.4667, reported as 46.67; max 0 with a positive
            // volume gives Infinity, clamped to 100.
            float volumePercentAsFraction = (float) currentVolume / maxVolume;

            // Clamp the fraction to at most 1
            volumePercentAsFraction = volumePercentAsFraction > 1 ? 1 : volumePercentAsFraction;
            volumePercent = volumePercentAsFraction * 100;
        }
        return volumePercent;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);

        Float newVolume = getVolumePercent();
        // A null reading always counts as changed, so repeated unavailable readings are each
        // reported; 40.0 after 40.0 is not.
        boolean isVolumeChanged = !(newVolume != null && newVolume.equals(lastVolume));

        if (isVolumeChanged) {
            lastVolume = newVolume;
            volumeListener.onVolumeChanged(newVolume);
        }
    }

    public interface VolumeListener {
        void onVolumeChanged(Float newVolume);
    }
}
