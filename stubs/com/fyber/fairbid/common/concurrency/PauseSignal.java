/* Stand-in for the FairBid SDK's pause signal: a named paused/running state with listeners that
 * subclasses notify when it changes. */
package com.fyber.fairbid.common.concurrency;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

public class PauseSignal {
    public interface PauseListener {
        void onPause(PauseSignal pauseSignal);

        void onResume(PauseSignal pauseSignal);
    }

    public interface SignalListener extends PauseListener {
    }

    public final String name;
    public final AtomicBoolean paused = new AtomicBoolean(false);
    public final Set<PauseListener> listeners = new CopyOnWriteArraySet<>();
    public volatile long pausedAt;
    public volatile long lastChangedAt;

    public PauseSignal(String name) {
        this.name = name;
    }

    public boolean isPaused() {
        return paused.get();
    }

    public void addListener(PauseListener listener) {
        listeners.add(listener);
    }

    public void removeListener(PauseListener listener) {
        listeners.remove(listener);
    }
}
