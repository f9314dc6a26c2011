/*
 * Playback control contract that render nodes drive. ChainRunner resets it at start, nodes prepare
 * it, and InteractiveRender reports errors through setProgress.
 */
package ad.render;

public interface MediaController {
    void prepare();
    void prepareAt(int index);
    void play();
    void replay();
    void pause();
    void stop();
    void reset();
    void close();
    void resume();
    void seekTo(int position);

    void setMuted(boolean isMuted);

    void setVolume(int volume);

    void setRepeatCount(int source);

    void setSpeed(int speed);

    void setBufferSize(int bufferSize);

    void setStartPosition(int position);

    void setProgress(int viewType,int errorCode,boolean hasNext);
}
