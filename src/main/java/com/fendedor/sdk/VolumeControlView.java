/*
 * Mute button of a video ad: a tap flips its state, shows the matching icon and tells the listener.
 */
package com.fendedor.sdk;

import android.content.Context;
import android.widget.ImageView;

public class VolumeControlView extends ImageView {
    public enum VolumeState {
        MUTED,
        UN_MUTED
    }

    public interface VolumeControlListener {
        void onStateChange(VolumeState state);
    }

    public VolumeState state;
    public VolumeControlListener listener;

    public VolumeControlView(Context context, VolumeState state) {
        super(context);
        setState(state);
        setOnClickListener(v -> {
            setState(this.state == VolumeState.MUTED ? VolumeState.UN_MUTED : VolumeState.MUTED);
            if (listener != null) {
                listener.onStateChange(this.state);
            }
        });
    }

    private void setState(VolumeState state) {
        this.state = state;
        setImageResource(state == VolumeState.MUTED ? R.drawable.ic_volume_off : R.drawable.ic_volume_on);
    }

    public void setVolumeControlListener(VolumeControlListener listener) {
        this.listener = listener;
    }
}
