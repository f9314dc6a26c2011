/*
 * Extends ThreadPoolExecutor so that every submitted task is wrapped as a PriorityRunnable inside
 * a MonitoredTask. A submission failure falls back to running the task on the calling thread. The
 * io, log and aidl pools resize their core thread count with their queue length. execute submits
 * through safeExecute and may then raise the core size, and afterExecute, run on the worker after
 * each task, lowers it back once the queue is empty. Pools named io or aidl ignore shutdown
 * requests, and instances come from the nested Builder, which fills in any missing thread factory,
 * rejection handler or queue.
 */
package app.threadpool;

import android.os.Looper;
import android.text.TextUtils;

import com.bytedance.sdk.component.utils.m;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Named thread pool executor
 */
public class NamedThreadPoolExecutor extends ThreadPoolExecutor {
    /**
     * Matched by exact string in execute, afterExecute and both shutdown methods; any other name
     * gets no resizing and a normal shutdown.
     */
    public String poolType;

    public NamedThreadPoolExecutor(String poolType, int corePoolSize, int maxThreadNum, long keepAliveTime, TimeUnit timeUnit, BlockingQueue<Runnable> workQueue, ThreadFactory factory, RejectedExecutionHandler handler) {
        super(corePoolSize, maxThreadNum, keepAliveTime, timeUnit, workQueue, factory, handler);
        this.poolType = poolType;
    }

    /**
     * Get the name of the named thread pool
     * @return thread pool name
     */
    public String getPoolType() {
        return poolType;
    }

    /**
     * With the no-op rejection handler super.execute does not throw on rejection, so these
     * branches mainly catch errors such as failing to start a new worker thread.
     */
    public final void safeExecute(Runnable command) {
        try {
            super.execute(command);
        } catch (OutOfMemoryError t) {
            handleOutOfMemory(command, t);
        } catch (Throwable t) {

            runFallback(command, t);
        }

    }

    public final void handleOutOfMemory(Runnable command, OutOfMemoryError t) {
        runFallback(command, t);
    }

    // When the pool cannot take the task, run it on the calling thread unless that is the main thread
    public final void runFallback(Runnable command, Throwable t) {
        // On the main thread the task is dropped instead; a thread without a Looper gets null from
        // myLooper, which never equals the main looper, so it runs the task.
        if (Looper.myLooper() != Looper.getMainLooper()) {

            try {
                // Any throwable from the task is caught here, so the caller of execute never sees
                // it.
                command.run();
            } catch (Throwable t2) {
                m.b("", "try exc failed", t2);
            }
        }
    }

    public final void increaseCoreThreadSize(BlockingQueue<Runnable> queue, int coreSize, int queueSize) {
        // Grows only when the queue has reached queueSize and the core is not yet coreSize, so
        // repeated calls under load change it once; a larger core starts extra threads for waiting
        // tasks right away.
        if (this.getCorePoolSize() != coreSize && queue != null && queue.size() >= queueSize) {
            try {
                this.setCorePoolSize(coreSize);
                m.c("ADThreadPoolExecutor", "increaseCoreThreadSize: increase poolType =  ", poolType, " coreSize=", this.getCorePoolSize(), "  maxSize=", this.getMaximumPoolSize());
            } catch (Exception e) {
                m.d("ADThreadPoolExecutor", e.getMessage());
            }
        }
    }

    public final void reduceCoreThreadSize(BlockingQueue<Runnable> queue, int coreSize) {
        // Shrinks only when nothing is waiting; threads above the new core size exit as they
        // become idle rather than being stopped mid-task.
        if (this.getCorePoolSize() != coreSize && queue != null && queue.size() <= 0) {
            try {
                this.setCorePoolSize(coreSize);
                m.c("ADThreadPoolExecutor", "reduceCoreThreadSize: reduce poolType =  ", poolType, " coreSize=", this.getCorePoolSize(), "  maxSize=", this.getMaximumPoolSize());
            } catch (Exception e) {
                m.d("ADThreadPoolExecutor", e.getMessage());
            }
        }
    }

    @Override
    public void afterExecute(Runnable r, Throwable t) {
        super.afterExecute(r, t);
        // The values passed below restore each pool's starting core size from ThreadPools.
        if(ThreadPools.isDynamicCoreSize() && !TextUtils.isEmpty(poolType)) {
            BlockingQueue<Runnable> queue = this.getQueue();
            if(queue == null) return;
            switch (poolType) {
                case "io":
                    reduceCoreThreadSize(queue,2);
                    break;
                case "log":
                    reduceCoreThreadSize(queue,4);
                    break;
                case "aidl":
                    reduceCoreThreadSize(queue,2);
                    break;
            }
        }
    }

    @Override
    public void execute(Runnable command) {
        if (command instanceof PriorityRunnable) {
            PriorityRunnable r = (PriorityRunnable) command;
            // Every task, even one already a PriorityRunnable, is wrapped in a MonitoredTask tied
            // to this executor before it is queued.
            safeExecute(new MonitoredTask(r, this));
        } else {
            // Plain runnables get the name unknown and the default priority 5.
            final PriorityRunnable runnable = new PriorityRunnable("unknown") {
                @Override
                public void run() {
                    command.run();
                }
            };
            safeExecute(new MonitoredTask(runnable, this));
        }

        // Runs after submission, so the queue size already counts the new task; e.g. io on 4
        // processors with core 2 grows to core 6 once 4 tasks wait, and the next check sees 6 and
        // leaves it.
        if(ThreadPools.isDynamicCoreSize() && !TextUtils.isEmpty(poolType)) {
            BlockingQueue<Runnable> queue = this.getQueue();
            if(queue == null) return;
            switch (poolType) {
                case "io":
                    increaseCoreThreadSize(queue,ThreadPools.cpuCount+2,this.getCorePoolSize() * 2);
                    break;
                case "log":
                    increaseCoreThreadSize(queue,8,8);
                    break;
                case "aidl":
                    increaseCoreThreadSize(queue,5,5);
                    break;
            }
        }
    }

    @Override
    public void shutdown() {
        // The io and aidl pools are process-wide singletons in ThreadPools, so shutdown and
        // shutdownNow do nothing for them and they keep accepting work.
        if ("io".equals(poolType) || "aidl".equals(poolType)) {
            return;
        }
        super.shutdown();
    }

    @Override
    public List<Runnable> shutdownNow() {
        if ("io".equals(poolType) || "aidl".equals(poolType)) {
            return Collections.emptyList();
        }
        return super.shutdownNow();
    }

    /**
     * Unset fields keep these defaults; maxSize and threadFactory have no setters, so build always
     * uses an unbounded maximum and a NamedThreadFactory.
     */
    public static class Builder {

        public String poolName = "io";
        public int coreSize = 1;
        public int maxSize = Integer.MAX_VALUE;
        public long keepAliveTime = 30;
        public TimeUnit timeUnit = TimeUnit.SECONDS;
        public BlockingQueue<Runnable> workQueue = null;
        public ThreadFactory threadFactory = null;
        public RejectedExecutionHandler rejectionHandler;
        public int priority = 5;

        public Builder setCoreSize(int coreSize) {
            this.coreSize = coreSize;
            return this;
        }

        public Builder setKeepAliveTime(long keepAliveTime) {
            this.keepAliveTime = keepAliveTime;
            return this;
        }

        public Builder setPoolName(String poolName) {
            this.poolName = poolName;
            return this;
        }

        public Builder setWorkQueue(BlockingQueue<Runnable> workQueue) {
            this.workQueue = workQueue;
            return this;
        }


        public Builder setTimeUnit(TimeUnit timeUnit) {
            this.timeUnit = timeUnit;
            return this;
        }

        public Builder setPriority(int priority) {
            this.priority = priority;
            return this;
        }

        public Builder setRejectionHandler(RejectedExecutionHandler rejectionHandler) {
            this.rejectionHandler = rejectionHandler;
            return this;
        }


        public NamedThreadPoolExecutor build() {
            if (this.threadFactory == null) {
                this.threadFactory = new NamedThreadFactory(this.priority, this.poolName);
            }
            if (this.rejectionHandler == null) {
                this.rejectionHandler = ThreadPools.noopRejectionHandler();
            }

            if(this.workQueue == null) {
                this.workQueue = new LinkedBlockingQueue<>();
            }
            return new NamedThreadPoolExecutor(poolName, coreSize, maxSize, keepAliveTime, timeUnit, workQueue, threadFactory, rejectionHandler);
        }
    }
}
