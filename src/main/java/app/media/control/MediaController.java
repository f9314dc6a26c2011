/*
 * Playback control: play mode, mute, readiness, playing state and pause.
 */
package app.media.control;

public interface MediaController {
    void setPlayMode(int mode);
    void setMuted(boolean mute);

    boolean isReady();

    boolean isPlaying();

    void pause();
}
