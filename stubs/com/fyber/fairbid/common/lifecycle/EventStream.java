/* Stand-in for the FairBid SDK's event stream: events sent to it reach every listener on the
 * listener's executor; the first event also completes firstEventFuture. */
package com.fyber.fairbid.common.lifecycle;

import com.fyber.fairbid.common.concurrency.SettableFuture;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executor;

public class EventStream<E> {
    public interface EventListener<E> {
        void onEvent(E event);
    }

    public final SettableFuture<E> firstEventFuture = SettableFuture.create();
    private final Map<EventListener<E>, Executor> listeners = new ConcurrentHashMap<>();

    public static <E> EventStream<E> create() {
        return new EventStream<>();
    }

    /** Forwards every event of source to target. */
    public static <E> void bind(EventStream<E> source, EventStream<E> target, Executor executor) {
        source.addListener(target::sendEvent, executor);
    }

    public void sendEvent(E event) {
        firstEventFuture.set(event);
        for (Map.Entry<EventListener<E>, Executor> entry : listeners.entrySet()) {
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
