/* Stand-in for the FairBid SDK's event stream: events sent to it reach every listener on the
 * listener's executor; the first event also completes firstEventFuture. A stream bound to another
 * gets its events, the first one too when it was sent before the binding. */
package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class EventStream<E> {
    public interface EventListener<E> {
        void onEvent(E event);
    }

    public final SettableFuture<E> firstEventFuture = SettableFuture.create();
    private final Map<EventListener<E>, Executor> listeners = new ConcurrentHashMap<>();
    private boolean sent;
    private E first;

    public static <E> EventStream<E> create() {
        return new EventStream<>();
    }

    /** Forwards every event of source to target, the source's first event too if it came before. */
    public static <E> void bind(EventStream<E> source, EventStream<E> target, Executor executor) {
        synchronized (source) {
            if (source.sent) {
                E event = source.first;
                executor.execute(() -> target.sendEvent(event));
            }
            source.addListener(target::sendEvent, executor);
        }
    }

    public void sendEvent(E event) {
        List<Map.Entry<EventListener<E>, Executor>> targets;
        synchronized (this) {
            if (!sent) {
                sent = true;
                first = event;
            }
            targets = new ArrayList<>(listeners.entrySet());
        }
        firstEventFuture.set(event);
        for (Map.Entry<EventListener<E>, Executor> entry : targets) {
            EventListener<E> listener = entry.getKey();
            entry.getValue().execute(() -> listener.onEvent(event));
        }
    }

    public void addListener(EventListener<E> listener, Executor executor) {
        listeners.put(listener, executor);
    }

    public void removeListener(EventListener<E> listener) {
        listeners.remove(listener);
    }
}
