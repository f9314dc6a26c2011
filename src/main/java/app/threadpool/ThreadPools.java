/*
 * Holds one lazily created executor per kind of work (io, aidl, init, log, ad, computation, plus
 * one scheduled thread) in static fields shared by the whole process. Each getter builds its pool
 * on first use through NamedThreadPoolExecutor.Builder. It does this under a class-wide lock with
 * a second null check. Each executeX method calls that getter while the field is still null, then
 * hands the task to the pool. Settings such as thread priority are fixed by whichever call creates
 * the pool, and later arguments for them have no effect. The dynamicCoreSize flag kept here is
 * read by NamedThreadPoolExecutor on every submission and completion to grow or shrink core sizes.
 */
package app.threadpool;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class ThreadPools {
    /**
     * Each pool field is volatile so that a thread seeing it non-null in the unlocked first check
     * also sees the fully built executor.
     */
    public static volatile ThreadPoolExecutor ioPool = null;

    public static volatile ThreadPoolExecutor aidlPool = null;

    public static volatile ThreadPoolExecutor initPool = null;

    public static volatile ThreadPoolExecutor logPool = null;

    public static volatile ScheduledExecutorService scheduledPool = null;

    public static volatile ThreadPoolExecutor adPool = null;

    public static volatile ThreadPoolExecutor computationPool = null;
    /**
     * Read once when the class loads; the io pool grows its core to this count plus two under
     * load, e.g. 8 processors give 10.
     */
    public static final int cpuCount = Runtime.getRuntime().availableProcessors();


    public static TaskListener taskListener;

    public static int maxThreads = 120;
    /**
     * When true, the io, log and aidl pools raise their core sizes as their queues back up and
     * drop back once a queue drains; other pools are unaffected.
     */
    public static boolean dynamicCoreSize = true;

    /**
     * Rejected tasks are dropped without running and without an exception; since every pool here
     * has an unbounded maximum size, rejection in practice follows only a shutdown.
     */
    public static RejectedExecutionHandler noopRejectionHandler() {
        return new RejectedExecutionHandler() {
            @Override
            public void rejectedExecution(Runnable r, ThreadPoolExecutor executor) {
            }
        };
    }

    public static ExecutorService getAidlPool() {
        if (aidlPool == null) {
            synchronized (ThreadPools.class) {
                if (aidlPool == null) {
                    // PriorityBlockingQueue is unbounded and hands out waiting tasks in compareTo
                    // order rather than arrival order; thread priority 10 is the highest Java
                    // allows.
                    aidlPool =
                            new NamedThreadPoolExecutor.Builder()
                                    .setPoolName("aidl")
                                    .setPriority(10)
                                    .setCoreSize(2)
                                    .setKeepAliveTime(30)
                                    .setTimeUnit(TimeUnit.SECONDS)
                                    .setWorkQueue(new PriorityBlockingQueue<Runnable>())
                                    .setRejectionHandler(noopRejectionHandler())
                                    .build();
                    // Lets even the core threads exit after 30 idle seconds, so an unused pool
                    // holds no threads.
                    aidlPool.allowCoreThreadTimeOut(true);
                }
            }
        }
        return aidlPool;
    }

    /**
     * priorty becomes the worker thread priority only on the call that creates the pool; executeAd
     * passes 5.
     */
    public static ExecutorService getAdPool(int priorty) {
        if (adPool == null) {
            synchronized (ThreadPools.class) {
                if (adPool == null) {
                    // With an unbounded LinkedBlockingQueue the executor never starts more than
                    // its core threads, so at most two ad tasks run at once and the rest wait in
                    // arrival order.
                    adPool =
                            new NamedThreadPoolExecutor.Builder()
                                    .setPoolName("ad")
                                    .setCoreSize(2)
                                    .setPriority(priorty)
                                    .setKeepAliveTime(20)
                                    .setTimeUnit(TimeUnit.SECONDS)
                                    .setWorkQueue(new LinkedBlockingQueue<Runnable>())
                                    .setRejectionHandler(noopRejectionHandler())
                                    .build();
                    adPool.allowCoreThreadTimeOut(true);
                }
            }
        }
        return adPool;
    }

    public static ExecutorService getComputationPool() {
        if (computationPool == null) {
            synchronized (ThreadPools.class) {
                if (computationPool == null) {
                    // The computation pool is not among the pools resized dynamically, so at most
                    // three tasks run at once while the rest wait in priority order.
                    computationPool =
                            new NamedThreadPoolExecutor.Builder()
                                    .setPoolName("computation")
                                    .setCoreSize(3)
                                    .setPriority(10)
                                    .setKeepAliveTime(20)
                                    .setTimeUnit(TimeUnit.SECONDS)
                                    .setWorkQueue(new PriorityBlockingQueue<Runnable>())
                                    .setRejectionHandler(noopRejectionHandler())
                                    .build();
                    computationPool.allowCoreThreadTimeOut(true);
                }
            }
        }
        return computationPool;
    }

    public static ExecutorService getDefaultIoPool() {
        return getIoPool(10);
    }

    public static ExecutorService getIoPool(int priorty) {
        if (ioPool == null) {
            synchronized (ThreadPools.class) {
                if (ioPool == null) {
                    // Starts with two core threads; under dynamic sizing the core grows to
                    // cpuCount+2 once the queue reaches twice the core size, the only way this
                    // pool gains threads since its queue never fills.
                    ioPool =
                            new NamedThreadPoolExecutor.Builder()
                                    .setPoolName("io")
                                    .setCoreSize(2)
                                    .setPriority(priorty)
                                    .setKeepAliveTime(20)
                                    .setTimeUnit(TimeUnit.SECONDS)
                                    .setWorkQueue(new LinkedBlockingQueue<Runnable>())
                                    .setRejectionHandler(noopRejectionHandler())
                                    .build();
                    ioPool.allowCoreThreadTimeOut(true);
                }
            }
        }
        return ioPool;
    }


    public static ExecutorService getInitPool() {
        if (initPool == null) {
            synchronized (ThreadPools.class) {
                if (initPool == null) {
                    // A SynchronousQueue holds nothing, so with zero core threads each task goes
                    // straight to an idle thread or a newly started one, with no cap on thread
                    // count; idle threads exit after 5 seconds without allowCoreThreadTimeOut.
                    initPool =
                            new NamedThreadPoolExecutor.Builder()
                                    .setPoolName("init")
                                    .setCoreSize(0)
                                    .setPriority(10)
                                    .setKeepAliveTime(5L)
                                    .setTimeUnit(TimeUnit.SECONDS)
                                    .setWorkQueue(new SynchronousQueue<Runnable>())
                                    .setRejectionHandler(noopRejectionHandler())
                                    .build();
                }
            }
        }
        return initPool;
    }


    public static ExecutorService getLogPool() {
        if (logPool == null) {
            synchronized (ThreadPools.class) {
                if (logPool == null) {
                    // Keeps four core threads; dynamic sizing raises this to 8 once eight tasks
                    // are waiting.
                    logPool =
                            new NamedThreadPoolExecutor.Builder()
                                    .setPoolName("log")
                                    .setPriority(10)
                                    .setCoreSize(4)
                                    .setKeepAliveTime(20)
                                    .setTimeUnit(TimeUnit.SECONDS)
                                    .setWorkQueue(new PriorityBlockingQueue<Runnable>())
                                    .setRejectionHandler(noopRejectionHandler())
                                    .build();
                    logPool.allowCoreThreadTimeOut(true);
                }
            }
        }
        return logPool;
    }

    public static ScheduledExecutorService getScheduledPool() {
        if (scheduledPool == null) {
            synchronized (ThreadPools.class) {
                if (scheduledPool == null) {
                    // One thread runs all scheduled tasks in turn at normal priority 5; this pool
                    // is not a NamedThreadPoolExecutor, so no task wrapping or resizing applies.
                    scheduledPool = Executors.newSingleThreadScheduledExecutor(new NamedThreadFactory(5, "scheduled"));
                }
            }
        }
        return scheduledPool;
    }

    public static void setTaskListener(TaskListener taskListener) {
        ThreadPools.taskListener = taskListener;
    }

    public static TaskListener getTaskListener() {
        return taskListener;
    }

    public static void executeAd(PriorityRunnable runnable) {
        // The null check only skips the synchronized getter once the pool exists; a null runnable
        // is dropped without error.
        if (adPool == null) {
            getAdPool(5);
        }

        if (runnable != null && adPool != null) {
            adPool.execute(runnable);
        }
    }

    public static void executeAidlWithPriority(PriorityRunnable runnable, int priority) {
        if (runnable != null) {
            // The priority is set before executeAidl submits the task, so it is already in place
            // when the task reaches the queue.
            runnable.setPriority(priority);
        }
        executeAidl(runnable);
    }

    /**
     * priorty goes on the task, while poolPriority is the thread priority used only if this call
     * creates the io pool; the io queue is first-in first-out, so the task priority does not move
     * it ahead.
     */
    public static void executeIoWithPriority(PriorityRunnable runnable, int priorty, int poolPriority) {
        if (ioPool == null) {
            getIoPool(poolPriority);
        }

        if (runnable != null && ioPool != null) {
            runnable.setPriority(priorty);
            ioPool.execute(runnable);
        }
    }

    public static void executeAidl(PriorityRunnable runnable) {
        if (aidlPool == null) {
            getAidlPool();
        }

        if (runnable != null && aidlPool != null) {
            aidlPool.execute(runnable);
        }
    }

    public static void executeInit(PriorityRunnable runnable) {
        if (initPool == null) {
            getInitPool();
        }

        if (runnable != null && initPool != null) {
            initPool.execute(runnable);
        }
    }

    public static void executeIo(PriorityRunnable runnable) {
        if (ioPool == null) {
            getDefaultIoPool();
        }

        if (ioPool != null) {
            ioPool.execute(runnable);
        }
    }

    public static void executeOnIo(PriorityRunnable runnable, int priority) {
        executeIo(runnable);
    }

    public static void executeLog(PriorityRunnable runnable) {
        if (logPool == null) {
            getLogPool();
        }

        if (runnable != null && logPool != null) {
            logPool.execute(runnable);
        }

    }

    public static void executeLogWithPriority(PriorityRunnable runnable, int priority) {
        if (runnable != null) {
            runnable.setPriority(priority);
        }
        executeLog(runnable);
    }


    public static void setMaxThreads(int maxThread) {
        ThreadPools.maxThreads = maxThread;
    }

    public static boolean isDynamicCoreSize() {
        return dynamicCoreSize;
    }

    public static void setDynamicCoreSize(boolean dynamicCoreSize) {
        ThreadPools.dynamicCoreSize = dynamicCoreSize;
    }
}
