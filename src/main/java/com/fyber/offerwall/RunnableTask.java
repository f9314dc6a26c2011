/*
 * A Runnable whose run just calls execute, which subclasses implement.
 */
package com.fyber.offerwall;

public abstract class RunnableTask implements Runnable {
    public abstract void execute();

    @Override // java.lang.Runnable
    public final void run() {
        execute();
    }
}
