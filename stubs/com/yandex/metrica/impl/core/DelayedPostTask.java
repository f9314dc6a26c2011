// Stand-in for AppMetrica's DelayedPostTask: the periodic dispatch run; no reporting service runs
// here, so each run only schedules the next one.
package com.yandex.metrica.impl.core;

import android.os.Handler;

public class DelayedPostTask implements Runnable {
    private final Handler handler;
    private final ConfigHolder config;

    public DelayedPostTask(Handler handler, ConfigHolder config) {
        this.handler = handler;
        this.config = config;
    }

    @Override
    public void run() {
        DelayedTaskScheduler.postTimed(handler, config, this);
    }
}
