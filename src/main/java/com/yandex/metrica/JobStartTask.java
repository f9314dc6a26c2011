/*
 * Runnable that carries a job service and its parameters so the job start can run later,
 * forwarding both to ConfigurationJobService.startJob.
 */
package com.yandex.metrica;

import android.app.job.JobParameters;

public class JobStartTask implements Runnable {

    public final ConfigurationJobService service;
    public final JobParameters parameters;

    public JobStartTask(ConfigurationJobService service, JobParameters parameters) {
        this.service = service;
        this.parameters = parameters;
    }

    @Override
    public void run() {
        ConfigurationJobService.startJob(service, parameters);
    }
}
