/*
 * Process-wide singleton that owns a priority queue of items and the LogWorker thread that
 * consumes it. submit starts the worker lazily, counts the item for sampled monitoring and
 * enqueues it. flush asks the worker to flush, and on the main thread hands that request to the
 * settings executor. When the shared report counter reaches 200, a payload built from the shared
 * counters is enqueued and the counters are reset. stopLogThread quits the worker and clears it,
 * so the next submit or flush starts a new one.
 */
package app.monitor;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import ads.event.core.AdLogDepend;
import ads.event.core.AppLogManager;
import ads.event.core.LogConfig;
import ads.event.core.monitor.worker.LogWorker;
import ads.event.core.task.NamedTask;
import app.logging.LogUtil;
import app.logging.StatsUtil;

import java.util.Comparator;
import java.util.concurrent.Executor;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 日志线程管理，负责日志入队、刷新与监控上报
 */
public class MonitorManager {

    public static final MonitorManager INSTANCE = new MonitorManager();

    public static final ads.event.core.monitor.stats.StatsCounters counter = new ads.event.core.monitor.stats.StatsCounters();

    /**
     * Set once when the class loads.
     */
    public static final long startTimeMillis;

    public static long firstReportTime = 0l;

    public volatile boolean enabled;
    public final PriorityBlockingQueue<ads.event.core.model.Item> logQueue;

    public volatile LogWorker logThread;
    public volatile Handler handler;
    public volatile boolean paused;

    static {
        new AtomicLong(0L);
        new AtomicLong(0L);
        startTimeMillis = System.currentTimeMillis();
    }

    {
        enabled = false;
        paused = false;
        // The queue orders items by compareEntries. Its starting capacity of 8 grows as needed.
        logQueue = new PriorityBlockingQueue<ads.event.core.model.Item>(8, new Comparator<ads.event.core.model.Item>() {
            @Override
            public int compare(ads.event.core.model.Item lhs, ads.event.core.model.Item rhs) {
                return doCompare(MonitorManager.this, lhs, rhs);
            }
        });
    }

    public MonitorManager() {
    }

    public static int doCompare(MonitorManager manager, ads.event.core.model.Item lhs, ads.event.core.model.Item rhs) {
        return manager.compareEntries(lhs, rhs);
    }

    public void setHandler(Handler handler) {
        this.handler = handler;
    }

    /**
     * Nulls sort first, and different types sort by ascending type. Within one type, items sort by
     * timestamp and then by sequence; if either timestamp is 0, or the gap does not fit in an int,
     * the two compare as equal. Example: timestamps 1000 and 1005 return -5, so the left item
     * comes first.
     */
    public final int compareEntries(ads.event.core.model.Item lhs, ads.event.core.model.Item rhs) {
        if (lhs == null) {
            return (rhs == null) ? 0 : -1;
        }
        if (rhs == null) {
            return 1;
        }
        if (lhs.getType() == rhs.getType()) {
            long t1 = 0, s1 = 0;
            long t2 = 0, s2 = 0;
            if (lhs.getStats() != null) {
                t1 = lhs.getStats().getTimestamp();
                s1 = lhs.getStats().getSequence();
            }
            if (rhs.getStats() != null) {
                t2 = rhs.getStats().getTimestamp();
                s2 = rhs.getStats().getSequence();
            }
            if (t1 == 0 || t2 == 0) {
                return 0;
            }
            long diff = t1 - t2;
            // Casting to int could result in truncation of the long so we
            // check the boundaries first to ensure an accurate result.
            if (Math.abs(diff) > Integer.MAX_VALUE) {
                return 0;
            }
            if (diff == 0) {
                // When the timestamps tie, a missing sequence on either side makes the items
                // equal; otherwise sequences 3 and 7 return -4.
                if (s1 == 0 || s2 == 0) {
                    return 0;
                }
                return (int) (s1 - s2);
            }
            return (int) diff;
        } else {
            return lhs.getType() - rhs.getType();
        }
    }
// （public 方法）添加一条动作日志
    public void submit(ads.event.core.model.Item action, int dataSource) {
        startLogThread();

        AdLogDepend depend = LogConfig.getInstance().getSettings();
        final LogWorker worker = this.logThread;
        // If the worker could not be started (for example, while AppLogManager is uninitialized),
        // the item is neither counted nor queued, so it is dropped.
        if (worker != null) {
            reportIfNeeded(depend, action);
            // Type 4 items are enqueued with the flag set to true, the same flag uploadBatch uses
            // for its monitoring payload.
            worker.enqueueItem(action, action.getType() == 4);
        }

    }
// 创建日志线程
    public synchronized boolean startLogThread() {
        try {
            // A new worker is built only when none exists or the old one has died. Returns true
            // only when a thread was actually started, and refuses while AppLogManager is
            // uninitialized.
            if (logThread == null || !logThread.isAlive()) {
                if (AppLogManager.isUninitialized()) {
                    return false;
                }
                LogUtil.debug("--start LogThread--");
                logThread = new LogWorker(logQueue);
                logThread.start();
                return true;
            } else {
                LogUtil.debug("LogThread state:" + logThread.getState());
            }
        } catch (Throwable th) {
            LogUtil.error(th.getMessage());
        }
        return false;
    }

    public PriorityBlockingQueue<ads.event.core.model.Item> getLogQueue() {
        return logQueue;
    }

    public void startAndFlush() {
        startLogThread();
        flush();
    }
    /**
    * 刷新内存区记录到DB中
    */
    public void flush() {
        // The flush counter is incremented even when the flush is later discarded.
        StatsUtil.addToCounter(counter.getFlushCounter(), 1);

		LogUtil.warn("flushMemoryAndDB()");
		// The worker is captured before any thread hop, so a task that runs later flushes this
		// worker even if it has since been replaced.
		final LogWorker worker = this.logThread;

		// On the main thread the request goes to the settings executor, falling back to the main
		// executor. With no settings, or no executor at all, nothing is flushed.
		if (Looper.myLooper() == Looper.getMainLooper()) {
			// 主线程由主线程池调度执行
			AdLogDepend depend = LogConfig.getInstance().getSettings();
			if (depend == null){
				LogUtil.warn("discard flush");
				return;
			}

			Executor executor = depend.getExecutor();
			if (executor == null){
				executor = depend.getMainExecutor();
			}

			if (executor != null) {
				executor.execute(new NamedTask("flush") {
					@Override
					public void run() {
						if (worker != null)
							worker.requestFlush(2);
					}
				});
			}
		} else {
			// 子线程直接执行
			if (worker != null)
				worker.requestFlush(2);
		}
    }

    public synchronized void stopLogThread() {
        // Pending handler callbacks are removed and the worker is deactivated before it quits.
        // quitSafely is used on API 18 and later, plain quit on older versions. The field is then
        // nulled so that startLogThread creates a fresh worker.
        if (logThread != null && logThread.isAlive()) {
            if(handler != null) {
                handler.removeCallbacksAndMessages(null);
            }
            logThread.setActive(false);
            if (Build.VERSION.SDK_INT >= 18) {
                logThread.quitSafely();
            } else {
                logThread.quit();
            }
            logThread = null;
        }
    }



    public final void reportIfNeeded(final AdLogDepend depend, ads.event.core.model.Item item) {
        try {
            // Only sampled settings take part in report counting.
            if(depend != null && depend.isSampled()) {
                long index = 0l;
                if(item != null && item.getStats() != null) {
                    index = item.getStats().getSequence();
                }
                // An item whose sequence is 1 marks the time of the first report.
                if(index == 1l) {
                    firstReportTime = System.currentTimeMillis();
                }
                AtomicLong reportCounter = counter.getReportCounter();
                long reportCount = reportCounter.incrementAndGet();
                // The report fires only at the exact moment the counter reads 200; the item's
                // sequence becomes the payload sequence. Off the main thread the upload runs
                // inline.
                if(reportCount == 200l) {
                    if(Looper.getMainLooper() == Looper.myLooper()) { // 如果在主线程上
                        final long reportTime = index;
                        Executor executor = depend.getExecutor();
                        if(executor == null) {
                            executor = depend.getMainExecutor();
                        }
                        if(executor != null) {
                            executor.execute(new NamedTask("report") {
                                @Override
                                public void run() {
                                    doReport(MonitorManager.this, depend, reportTime);
                                }
                            });
                        }
                    } else { // 不在主线程上
                        LogUtil.debug("==> monitor upload index1:" + index);
                        uploadBatch(depend, index);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    public static void doReport(MonitorManager manager, AdLogDepend depend, long reportTime) {
    	manager.uploadBatch(depend, reportTime);
    }

    public final void uploadBatch(AdLogDepend depend, long sequence) {
    	
        final LogWorker worker = this.logThread;
        if (depend != null && worker != null) {
            ads.event.core.monitor.stats.StatsCounters counters = counter;
            // The settings parse the counters' payload into an item, which is queued with the flag
            // set to true before the counters are reset. With no worker, neither the upload nor
            // the reset happens.
            worker.enqueueItem(depend.parseEvent(counters.buildPayload(sequence)), true);
            counters.reset(); // 每上传一次重置一次计数器
        }
    }

}
