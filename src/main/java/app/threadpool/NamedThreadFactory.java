/*
 * Creates non-daemon threads for one pool at a fixed priority, all in a single ThreadGroup per
 * factory.
 */
package app.threadpool;

import java.util.concurrent.ThreadFactory;

/**
 * Named thread factory
 */
public class NamedThreadFactory implements ThreadFactory {

    public int priority;
    public final ThreadGroup threadGroup;
    public final String namePrefix;

    public NamedThreadFactory(int priority, String poolName) {
        this.priority = priority;
        threadGroup = new ThreadGroup("csj_g_" + poolName);
        namePrefix = "csj_" + poolName;
    }

    @Override
    public Thread newThread(Runnable r) {
        // Every thread from one factory gets the same name, with no counter added.
        Thread t = new Thread(threadGroup, r, namePrefix);
        if (t.isDaemon()) {
            t.setDaemon(false);
        }

        // Thread.setPriority rejects values outside 1 to 10, so such a value is replaced by 5 and
        // the field keeps the corrected value.
        if (priority > 10 || priority < 1) {
            priority = 5;
        }
        t.setPriority(priority);
        return t;
    }
}
