/*
 * Owns the connection to the integrity service and runs requests on one background handler thread
 * per service tag. enqueue() records the caller's task source, counts the call and posts a
 * BindAndRunTask. bindAndRun() then starts binding, queues the task while binding is in progress,
 * or runs it at once on a connected service. release() counts calls down and posts an
 * UnbindServiceTask when none remain, while a binder death fails queued tasks and every attached
 * task source.
 */
package com.google.android.play.integrity.internal;

import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Process;
import android.os.RemoteException;

import androidx.annotation.GuardedBy;
import androidx.annotation.Nullable;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.integrity.IntegrityHolder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

public final class IntegrityServiceManager {
    /**
     * Shared by all managers and keyed by service tag, so managers with the same tag share one
     * thread; access is guarded by synchronizing on the map itself.
     */
    public static final Map handlerThreads = new HashMap();
    public final Context context;
    /**
     * Tasks waiting for binding to finish. ServiceConnectedTask drains the list, and a bind
     * failure or binder death fails and clears it.
     */
    public final List pendingTasks = new ArrayList();
    @GuardedBy("attachedRemoteTasksLock") // (androidx.annotation.GuardedBy)
    public final Set attachedRemoteTasks = new HashSet();
    public final Object attachedRemoteTasksLock = new Object();
    /**
     * Always empty as constructed, so the death handler always takes the branch that fails pending
     * tasks.
     */
    public final WeakReference callbackRef;
    public final Intent serviceIntent;
    public final String serviceTag;
    @Nullable
    public ServiceConnection connection;
    @Nullable
    public IInterface service;
    public final PlayCoreLogger logger;
    /**
     * True while a bindService call is waiting for its connection; while it is set, new tasks are
     * queued instead of starting a second bind.
     */
    public boolean bound;
    public final IBinder.DeathRecipient deathRecipient;
    @GuardedBy("attachedRemoteTasksLock") // (androidx.annotation.GuardedBy)
    public final AtomicInteger connectionCount;

    /**
     * Creates the manager with the given context, logger and service intent.
     * The service tag is always "IntegrityService" and the callback reference starts empty;
     * the given tag, holder, callback and byte array are not used.
     * @param context The Context used to bind to the service.
     * @param logger The PlayCoreLogger used for logging.
     * @param serviceTag Unused; the tag is fixed.
     * @param serviceIntent The intent used to bind to the service
     * @param holder Unused parameter - represents an object of type IntegrityHolder
     * @param callback Unused parameter.
     * @param extra Unused byte array parameter.
     */
    public IntegrityServiceManager(Context context, PlayCoreLogger logger, String serviceTag, Intent serviceIntent, IntegrityHolder holder, TaskCallback callback, byte[] extra) {
        IntegrityServiceManager manager = this;
        // Runs on a binder thread when the service process dies. With no callback registered, it
        // posts a step to the handler thread that fails and clears the queued tasks; in every case
        // it then fails the attached task sources.
        this.deathRecipient = () -> {
            manager.logger.logInfo("reportBinderDeath");
            TaskCallback binderCallback = (TaskCallback)manager.callbackRef.get();
            if (binderCallback != null) {
                manager.logger.logInfo("calling onBinderDied");
                binderCallback.onComplete();
            } else {
                manager.logger.logInfo("%s : Binder has died.", manager.serviceTag);
                manager.getHandler().post(() -> {
                    Iterator iterator = manager.pendingTasks.iterator();

                    while(iterator.hasNext()) {
                        TaskRunnable task = (TaskRunnable)iterator.next();
                        task.fail(manager.binderDiedException());
                    }

                    manager.pendingTasks.clear();
                });
            }

            manager.failAllAttached();
        };
        this.connectionCount = new AtomicInteger(0);
        this.context = context;
        this.logger = logger;
        this.serviceTag = "IntegrityService";
        this.serviceIntent = serviceIntent;
        this.callbackRef = new WeakReference(null);
    }

    /**
     * Static utility method for linking a DeathRecipient to the Binder of an IntegrityServiceManager instance.
     * @param manager The IntegrityServiceManager instance to link the DeathRecipient to.
     */
    public static void linkToDeath2(IntegrityServiceManager manager) {
        manager.logger.logInfo("linkToDeath");
        try {
            // If the binder is already dead, linkToDeath throws. The error is only logged, so
            // death handling will not fire for this binder.
            manager.service.asBinder().linkToDeath(manager.deathRecipient, 0);
        } catch (RemoteException e) {
            manager.logger.logError(e,"linkToDeath failed");
        }
    }

    /**
     * This method binds to the Integrity service and runs the specified task.
     * It takes an IntegrityServiceManager instance and a TaskRunnable instance as parameters.
     * @param manager The IntegrityServiceManager instance to use for binding to the service.
     * @param task The TaskRunnable instance to run after binding to the service.
     */
    public static void bindAndRun(IntegrityServiceManager manager, TaskRunnable task) {
        // Example: two calls are enqueued before the connection arrives. The first starts binding
        // and is queued, the second sees bound set and is queued too, and both run when
        // ServiceConnectedTask drains the list.
        if (manager.service == null && !manager.bound) {
            manager.logger.logInfo("Initiate binding to the service.");
            manager.pendingTasks.add(task);
            IntegrityServiceConnection connection = new IntegrityServiceConnection(manager);
            manager.connection = connection;
            manager.bound = true;
            // Flag 1 is Context.BIND_AUTO_CREATE. A false return means no binding was made, so
            // every queued task fails with ServiceBindingException, which
            // IntegrityTokenRequestTask reports as code -9. Clearing bound lets a later call try
            // again.
            if (!manager.context.bindService(manager.serviceIntent, connection, 1)) {
                manager.logger.logInfo("Failed to bind to the service.");
                manager.bound = false;
                Iterator iterator = manager.pendingTasks.iterator();

                while(iterator.hasNext()) {
                    TaskRunnable pendingTask = (TaskRunnable)iterator.next();
                    pendingTask.fail(new ServiceBindingException());
                }

                manager.pendingTasks.clear();
            }
        } else if (manager.bound) {
            manager.logger.logInfo("Waiting to bind to the service.");
            manager.pendingTasks.add(task);
        } else {
            // Runs synchronously on the handler thread, with the connected service already in
            // place for execute().
            task.run();
        }
    }

    /**
     * This static method unlinks the death recipient for the Binder of an IntegrityServiceManager instance. It takes an IntegrityServiceManager instance as input parameter, and it unlinks the death recipient for the Binder of the instance.
     * @param manager The IntegrityServiceManager instance to unlink the death recipient for.
     */
    public static void unlinkToDeath2(IntegrityServiceManager manager) {
        manager.logger.logInfo("unlinkToDeath");
        // Needs service to be set; otherwise this throws a NullPointerException.
        IBinder binder = manager.service.asBinder();
        IBinder.DeathRecipient deathRecipient = manager.deathRecipient;
        binder.unlinkToDeath(deathRecipient, 0);
    }

    /**
     * Creates a Handler for the service tag or returns the one already created.
     * @return Returns a Handler for the specified serviceTag.
     */
    public final Handler getHandler() {
        Map lock = handlerThreads;
        synchronized(lock) {
            // Created lazily under the map lock, so concurrent callers with the same tag get a
            // single thread and Handler.
            if (!handlerThreads.containsKey(this.serviceTag)) {

                // Create a new HandlerThread
                String str = this.serviceTag;
                HandlerThread handlerThread =
                        new HandlerThread(str, Process.THREAD_PRIORITY_BACKGROUND);
                // Start the thread
                handlerThread.start();
                Handler handler = new Handler(handlerThread.getLooper());
                String serviceTag = this.serviceTag;
                Map handlers = handlerThreads;
                handlers.put(serviceTag, handler);
            }

            Map handlerMap = handlerThreads;
            return (Handler)handlerMap.get(this.serviceTag);
        }
    }

    /**
     * Attaches the task source, counts the connection and posts a BindAndRunTask
     * for the given task to the Handler from {@link #getHandler()}.
     * The task source is removed from the attached tasks once its task completes.
     * @param task The task to be executed in the remote service. - TaskRunnable
     * @param taskSource - represents an object to be added to the list of remote tasks - TaskCompletionSource
     */
    public final void enqueue(TaskRunnable task, @Nullable TaskCompletionSource taskSource) {
        /**
         * Add the object to the list of remote tasks
         */
        synchronized (this.attachedRemoteTasksLock) {
            // taskSource must not be null, since getTask() is called on it immediately.
            attachedRemoteTasks.add(taskSource);

            Task<Void> completionTask = taskSource.getTask();
            // The listener drops the source once its task completes by any path, so the set holds
            // only calls still in flight.
            completionTask.addOnCompleteListener((task2) -> {
                synchronized (this.attachedRemoteTasksLock) {
                    this.attachedRemoteTasks.remove(taskSource);
                    return;
                }
            });
        }

        /**
         * Increment the connection count
         */
        synchronized(this.attachedRemoteTasksLock) {
            // getAndIncrement returns the old count, so, for example, a second concurrent call
            // sees 1 and logs that the connection is already open.
            int count = this.connectionCount.getAndIncrement();
            if (count > 0) {
                this.logger.logConnected("Already connected to the service.");
            }
        }

        // Uses the wrapped task's own source rather than taskSource, so a failure in bindAndRun
        // reaches the same task the wrapped task would complete.
        BindAndRunTask bindAndRunTask = new BindAndRunTask(this, task.getTaskSource(), task);
        this.getHandler().post(bindAndRunTask);
    }

    /**
     * Detaches the task source and, when no other calls are ongoing, posts an unbind from the service.
     * @param taskSource The task source to detach.
     */
    public final void release(TaskCompletionSource taskSource) {
        synchronized(this.attachedRemoteTasksLock) {
            this.attachedRemoteTasks.remove(taskSource);
        }

        synchronized(this.attachedRemoteTasksLock) {
            // Checking for a positive count stops an extra release from driving the count below
            // zero. With a count of 2, one release leaves 1 and returns, and the next reaches 0
            // and unbinds. A release at zero still posts the unbind.
            if (this.connectionCount.get() > 0) {
                int count = this.connectionCount.decrementAndGet();
                if (count > 0) {
                    this.logger.logInfo("Leaving the connection open for other ongoing calls.");
                    return;
                }
            }
        }

        UnbindServiceTask unbindServiceTask = new UnbindServiceTask(this);
        // Posting to the handler makes the unbind run after any BindAndRunTask already queued
        // there, since the handler runs posts in order.
        this.getHandler().post(unbindServiceTask);
    }

    /**
     * Create a RemoteException representing the binder is died.
     * @return The exception for the died binder.
     */
    public final RemoteException binderDiedException() {
        // The message constructor of RemoteException arrived in API 15, so older devices get an
        // exception without text.
        return (RemoteException) (Build.VERSION.SDK_INT < 15 ? new RemoteException() : new RemoteException(String.valueOf(this.serviceTag).concat(" : Binder has died.")));
    }

    /**
     * Fail all attached remote tasks.
     */
    public final void failAllAttached() {
        // Lock to ensure only one thread can access the attachedRemoteTasks set
        synchronized(this.attachedRemoteTasksLock) {
            // trySetException leaves already completed sources unchanged, so each call fails at
            // most once.
            Iterator iterator = this.attachedRemoteTasks.iterator();

            while(iterator.hasNext()) {
                TaskCompletionSource tcs = (TaskCompletionSource)iterator.next();
                // Try to set the TaskCompletionSource with a new Exception created by the binderDiedException method
                tcs.trySetException(this.binderDiedException());
            }

            // Clear the attachedRemoteTasks set
            this.attachedRemoteTasks.clear();
        }
    }

    public static void clearConnection(IntegrityServiceManager manager, ServiceConnection connection) {
        manager.connection = null;
    }

    public static Context getContext(IntegrityServiceManager manager) {
        return manager.context;
    }

    public static ServiceConnection getConnection(IntegrityServiceManager manager) {
        return manager.connection;
    }

    public static IInterface getService(IntegrityServiceManager manager) {
        return manager.service;
    }

    public static PlayCoreLogger getLogger(IntegrityServiceManager manager) {
        return manager.logger;
    }

    public static List getPendingTasks(IntegrityServiceManager manager) {
        return manager.pendingTasks;
    }

    public static void setBound(IntegrityServiceManager manager, boolean bound) {
        manager.bound = false;
    }

    public static void setService(IntegrityServiceManager manager, IInterface ii) {
        manager.service = ii;
    }

    public static void failAll(IntegrityServiceManager manager) {
        manager.failAllAttached();
    }

    @Nullable
    public final IInterface getBoundService() {
        return this.service;
    }
}
