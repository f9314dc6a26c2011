/*
 * Tracks named items that are still outstanding and tells an AdSdk.InitCallback once when none are
 * left. Callers set the listener, call addPending for each item, then finish each one; finish
 * reports the item through onInitFailed and then runs notifyIfReady, which fires onInitStarted
 * only the first time the list is found empty. List changes and callback calls in finish and
 * notifyIfReady happen while holding the list's lock.
 */
package com.milavia.ad.sdk;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

public class PendingQueue {
    public final List<String> pendingItems = new ArrayList<>();
    /**
     * Becomes true once onInitStarted has fired, so the callback is not repeated.
     */
    public final AtomicBoolean notified = new AtomicBoolean(false);
    public AdSdk.InitCallback listener;

    /**
     * Example: after addPending a and b, finish a reports a and leaves b; finish b reports b,
     * empties the list and fires onInitStarted. Finishing an absent item leaves the list as it was
     * but still reports it.
     */
    public void finish(String item) {
        synchronized (this.pendingItems) {
            this.pendingItems.remove(item);
            AdSdk.InitCallback initCallback = this.listener;
            if (initCallback != null) {
                initCallback.onInitFailed(item);
            }
            notifyIfReady();
        }
    }

    /**
     * Items added while no listener is set are dropped, so the listener has to be set first or the
     * list may look empty too soon.
     */
    public void addPending(String item) {
        if (this.listener == null) {
            return;
        }
        synchronized (this.pendingItems) {
            this.pendingItems.add(item);
        }
    }

    public void setListener(AdSdk.InitCallback listener) {
        this.listener = listener;
    }

    public void notifyIfReady() {
        synchronized (this.pendingItems) {
            AdSdk.InitCallback initCallback = this.listener;
            if (initCallback == null) {
                return;
            }
            if (this.notified.get()) {
                return;
            }
            if (this.pendingItems.isEmpty()) {
                initCallback.onInitStarted();
                this.notified.set(true);
            }
        }
    }
}
