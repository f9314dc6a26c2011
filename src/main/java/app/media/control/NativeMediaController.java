/*
 * Plays an ad's media url with the platform MediaPlayer: prepared in the background, played
 * while the play mode is 1, paused otherwise.
 */
package app.media.control;

import android.content.Context;
import android.media.MediaPlayer;

import com.bytedance.sdk.openadsdk.core.f0.q;

public class NativeMediaController implements MediaController {
    public static final int MODE_PAUSE = 0;
    public static final int MODE_PLAY = 1;

    public final MediaPlayer player = new MediaPlayer();
    public final q model;
    public volatile boolean ready;
    public volatile int playMode = MODE_PAUSE;
    public boolean muted;

    public NativeMediaController(Context context, q model, String url) {
        this.model = model;
        try {
            player.setDataSource(url);
            player.setOnPreparedListener(mp -> {
                ready = true;
                if (playMode == MODE_PLAY) {
                    mp.start();
                }
            });
            player.prepareAsync();
        } catch (Exception e) {
            ready = false;
        }
    }

    @Override
    public void setPlayMode(int mode) {
        playMode = mode;
        if (!ready) {
            return;
        }
        if (mode == MODE_PLAY) {
            player.start();
        } else if (player.isPlaying()) {
            player.pause();
        }
    }

    @Override
    public void setMuted(boolean mute) {
        muted = mute;
        float volume = mute ? 0f : 1f;
        player.setVolume(volume, volume);
    }

    @Override
    public boolean isReady() {
        return ready;
    }

    @Override
    public boolean isPlaying() {
        return ready && player.isPlaying();
    }

    @Override
    public void pause() {
        setPlayMode(MODE_PAUSE);
    }
}
