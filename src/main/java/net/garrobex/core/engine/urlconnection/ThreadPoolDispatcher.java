/*
 * Tracks calls in two lists and runs enqueued calls on a thread pool. It holds a shared limit that
 * RealCall.execute compares with the combined size of both lists.
 */
package net.garrobex.core.engine.urlconnection;

import app.http.core.Call2;
import app.http.core.Dispatcher;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolDispatcher extends Dispatcher {
    public ExecutorService executorService;

    public List<Call2> runningCalls;
    public List<Call2> readyCalls;

    public AtomicInteger maxRequests;

    @Override
    public int getMaxRequests() {
        return maxRequests.get();
    }

    @Override
    public void setMaxRequests(int maxRequests) {
        this.maxRequests.set(maxRequests);
    }

    @Override
    public ExecutorService executorService() {
        return this.executorService;
    }

    @Override
    public List<Call2> runningAsyncCalls() {
        return runningCalls;
    }

    @Override
    public List<Call2> readyAsyncCalls() {
        return readyCalls;
    }

    public ThreadPoolDispatcher() {
        // Copy-on-write lists let caller threads and pool threads add and remove calls without
        // locking.
        runningCalls = new CopyOnWriteArrayList<>();
        readyCalls = new CopyOnWriteArrayList<>();
        maxRequests = new AtomicInteger(64);
        if (executorService == null) {
            // With no core threads and a SynchronousQueue, each submit goes to an idle thread or
            // starts a new one, with no upper bound, and idle threads end after 20 seconds.
            executorService = new ThreadPoolExecutor(0, Integer.MAX_VALUE, 20, TimeUnit.SECONDS, new SynchronousQueue<Runnable>(), new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "systemHttp Dispatcher");
                    // Non-daemon threads keep the JVM alive while a request is running.
                    thread.setDaemon(false);
                    thread.setPriority(Thread.MAX_PRIORITY);
                    return thread;
                }
            });
        }
    }
}
