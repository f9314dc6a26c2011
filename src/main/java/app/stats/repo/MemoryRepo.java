/*
 * Buffers records in memory and writes them to storage in batches. addRecord appends records that
 * have data and an id, then posts at most one delayed flushTask on the shared handler. When it
 * runs, the task swaps out the buffer under the instance lock and saves the snapshot outside the
 * lock, so records can keep arriving during the write. Subclasses supply only the table name.
 */
package app.stats.repo;

import android.content.Context;
import android.text.TextUtils;

import app.ad.log.AdLogHandler;
import app.logging.LogUtil;
import app.storage.util.RecordStorage;
import ads.event.core.model.Item;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class MemoryRepo {
    public final Context context;
    public final List<Item> pendingRecords = new ArrayList<>();
    /**
     * Guarded by the instance lock, since both addRecord and flushTask change it. It stays true
     * from posting a flush until that flush runs.
     */
    public boolean flushScheduled = false;
    public Runnable flushTask = new Runnable() {
        @Override
        public void run() {
            List<Item> snapshot;
            synchronized (MemoryRepo.this) {
                // Copies and clears the buffer together under the lock, so a record added at the
                // same time lands in the next batch and is not lost.
                snapshot = new ArrayList<>(pendingRecords);
                pendingRecords.clear();
                flushScheduled = false;
            }
            flushToDisk(snapshot);
        }
    };

    public MemoryRepo(Context context) {
        this.context = context;
    }

    public Context getContext() {
        return context;
    }

    public abstract String getTableName();

    public synchronized void addRecord(Item record) {
        if (record.getData() == null || TextUtils.isEmpty(record.getId())) {
            return;
        }
        pendingRecords.add(record);
        scheduleFlush();
    }

    /**
     * Removes only records still in the buffer whose id is in the list. Records already taken into
     * a flush snapshot are still written.
     */
    public synchronized void deleteRecords(List<String> idsToRemove) {
        if (idsToRemove == null || idsToRemove.isEmpty()) {
            return;
        }
        try {
            Iterator<Item> it = pendingRecords.iterator();
            while (it.hasNext()) {
                Item record = it.next();
                if (record != null) {
                    String id = record.getId();
                    if (!TextUtils.isEmpty(id) && idsToRemove.contains(id)) {
                        it.remove();
                    }
                }
            }
        } catch (Throwable throwable) {
            LogUtil.info("DBInsertMemRepo", getTableName() + "deleteMemList: " + throwable.getMessage());
        }
    }

    public void flushToDisk(List<Item> records) {
        RecordStorage.save(getContext(), getTableName(), records);
    }

    // Batches inserts: at most one pending flush is posted at a time.
    public final void scheduleFlush() {
        if (!flushScheduled) {
            AdLogHandler.getHandler().postDelayed(flushTask, AdLogHandler.getTimeoutMs());
            flushScheduled = true;
        }
    }
}
