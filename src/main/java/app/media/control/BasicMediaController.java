/*
 * Plays an ad's media url in a VideoView, for devices where the native player is not used: the
 * view prepares it, plays while the play mode is 1; muting is kept for the player once prepared.
 */
package app.media.control;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.widget.VideoView;

import com.bytedance.sdk.openadsdk.core.f0.q;

public class BasicMediaController implements MediaController {
    public final VideoView videoView;
    public final q model;
    public volatile boolean ready;
    public volatile int playMode = NativeMediaController.MODE_PAUSE;
    public boolean muted;
    public MediaPlayer player;

    public BasicMediaController(Context context, q model, String url) {
        this.model = model;
        videoView = new VideoView(context);
        videoView.setOnPreparedListener(mp -> {
            player = mp;
            ready = true;
            setMuted(muted);
            if (playMode == NativeMediaController.MODE_PLAY) {
                videoView.start();
            }
        });
        if (url != null) {
            videoView.setVideoURI(Uri.parse(url));
        }
    }

    @Override
    public void setPlayMode(int mode) {
        playMode = mode;
        if (!ready) {
            return;
        }
        if (mode == NativeMediaController.MODE_PLAY) {
            videoView.start();
        } else if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    public void setMuted(boolean mute) {
        muted = mute;
        if (player != null) {
            float volume = mute ? 0f : 1f;
            player.setVolume(volume, volume);
        }
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public boolean isPlaying() {
        return ready && videoView.isPlaying();
    }

    @Override
    public void pause() {
        setPlayMode(NativeMediaController.MODE_PAUSE);
    }
}
