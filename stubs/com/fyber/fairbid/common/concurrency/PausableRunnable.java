/* Stand-in for the FairBid SDK's pausable task: a run while the pause signal is not paused
 * executes the task at once; a run while it is paused waits for the next resume and then hands
 * the task to the scheduler, once. */
package com.fyber.fairbid.common.concurrency;

import java.util.concurrent.ScheduledExecutorService;

public abstract class PausableRunnable implements Runnable {
    private final PauseSignal pauseSignal;
    private final ScheduledExecutorService scheduler;

    public PausableRunnable(PauseSignal pauseSignal, ScheduledExecutorService scheduler) {
        this.pauseSignal = pauseSignal;
        this.scheduler = scheduler;
    }

    public abstract void execute();

    @Override
    public void run() {
        if (!pauseSignal.isPaused()) {
            execute();
            return;
        }
        pauseSignal.addListener(new PauseSignal.PauseListener() {
            @Override
            public void onPause(PauseSignal signal) {
            }

            @Override
            public void onResume(PauseSignal signal) {
                signal.removeListener(this);
                scheduler.execute(PausableRunnable.this::execute);
            }
        });
    }
}
