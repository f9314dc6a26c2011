/* Stand-in for the FairBid SDK's event stream: events sent to it reach every listener on the
 * listener's executor; the first event also completes firstEventFuture. A stream made to keep its
 * first event (an ad display's, whose result is a state) hands it to a listener added after it was
 * sent; other streams (app-wide events) reach only the listeners they have when they send. A
 * stream bound to another forwards its events to it. */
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
    private final boolean keepsFirst;
    private boolean sent;
    private E first;

    private EventStream(boolean keepsFirst) {
        this.keepsFirst = keepsFirst;
    }

    public static <E> EventStream<E> create() {
        return new EventStream<>(false);
    }

    /** A stream whose first event also reaches the listeners added after it was sent. */
    public static <E> EventStream<E> keepingFirst() {
        return new EventStream<>(true);
    }

    /** Forwards the events of source to target (a source that keeps its first event forwards it too). */
    public static <E> void bind(EventStream<E> source, EventStream<E> target, Executor executor) {
        source.addListener(target::sendEvent, executor);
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
        E event;
        synchronized (this) {
            listeners.put(listener, executor);
            if (!keepsFirst || !sent) {
                return;
            }
            event = first;
        }
        executor.execute(() -> listener.onEvent(event));
    }

    public void removeListener(EventListener<E> listener) {
        listeners.remove(listener);
    }
}
