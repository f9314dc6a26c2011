/*
 * Holds shared state for queued work: a raw list of tasks, a running flag and a logger, with
 * RunnableTask pairing one Runnable with one Executor. No methods are declared here, so any
 * ordering of the tasks list or guarding of the running flag lies with the code that uses these
 * public fields.
 */
package com.fyber.offerwall;

import java.util.LinkedList;
import java.util.concurrent.Executor;
import java.util.logging.Logger;

public final class SerialExecutor {

    public static final class RunnableTask {
        public final Runnable runnable;
        public final Executor executor;

        public RunnableTask(Runnable runnable, Executor executor) {
            this.runnable = runnable;
            this.executor = executor;
        }
    }

    public final static Logger LOGGER = Logger.getLogger(SerialExecutor.class.getName());

    public final LinkedList tasks = new LinkedList<>();

    public boolean running = false;

}
