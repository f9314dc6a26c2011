/*
 * Holds items in insertion order with a read cursor: poll hands out the item at position and
 * advances it without removing anything, and drain later removes the items before the cursor and
 * resets it to zero. Removed or rejected items go to discardListener. A forced drain empties the
 * whole list and closes the queue, after which only forced add calls are accepted. Most methods
 * synchronize on the queue, so one instance can be shared across threads.
 */
package com.milavia.ad.sdk.internal.api;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ItemQueue<A> {
    public final List<A> items = new ArrayList<>();
    /**
     * Index of the next item poll returns; earlier items were handed out but stay in the list
     * until drain.
     */
    public int position = 0;
    public boolean closed;
    public boolean used;
    public final long createdAt;
    /**
     * Per-item records, filled only through putRecord for items already in the queue.
     */
    public final Map<A, Record> records = new HashMap<>();
    public final Record record;
    public final Consumer2<A> discardListener;

    public ItemQueue(Record record, Consumer2<A> discardListener) {
        this.record = record;
        this.discardListener = discardListener;
        createdAt = System.currentTimeMillis();
    }

    public synchronized boolean anyMatch(ItemMatcher<A> matcher) {
        // Only items from position onward are checked, so already polled items never match.
        for (int i = position; i >= 0 && i < items.size(); i++) {
            A item = items.get(i);
            if (matcher.matches(item)) {
                return true;
            }
        }
        return false;
    }

    public synchronized boolean add(A item, boolean force) {
        used = true;
        // The queue is marked used even when the item is rejected.
        if (closed && !force) {
            discardListener.accept(item);
            return false;
        }
        return items.add(item);
    }

    public synchronized void drain(boolean force) {
        Iterator<A> iterator = items.iterator();
        int i = 0;
        while (iterator.hasNext()) {
            // For example, three items with position 2: a non-forced drain removes the first two
            // and keeps the third; a forced drain removes all three.
            if (force || i < position) {
                A item = iterator.next();
                // Null items are removed without reaching discardListener.
                if (item != null) {
                    discardListener.accept(item);
                }
                iterator.remove();
                i++;
            } else {
                break;
            }
        }
        position = 0;
        if (force) {
            closed = true;
        }
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public Record getRecord() {
        return record;
    }

    public synchronized boolean hasPending() {
        // Both clauses amount to position < items.size(); three items with position 3 gives false.
        return (position == 0 && !items.isEmpty()) || (position > 0 && position < items.size());
    }

    public Record recordOf(A item) {
        return item != null ? records.get(item) : null;
    }

    public synchronized boolean contains(A item) {
        return items.contains(item);
    }

    public synchronized boolean isUnused() {
        return !used;
    }

    public synchronized void markUsed() {
        used = true;
    }

    // Do not move position.
    public synchronized A peek() {
        return position < items.size() ? items.get(position) : null;
    }

    public synchronized A poll() {
        A ret = null;
        if (position < items.size()) {
            ret = items.get(position);
            position++;
        }
        return ret;
    }

    public synchronized boolean isDone() {
        // A never-used empty queue is not done, so a fresh queue is not treated as finished.
        return used && items.isEmpty();
    }

    public void putRecord(A item, Record record) {
        if (contains(item)) {
            records.put(item, record);
        }
    }

    public interface Consumer2<A> {
        void accept(A a);
    }
    public interface ItemMatcher<A> {
        boolean matches(A a);
    }
}
