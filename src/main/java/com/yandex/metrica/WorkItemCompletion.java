/*
 * Completion callback that marks one queued job work item done and then asks the service to finish
 * the job.
 */
package com.yandex.metrica;

import android.app.job.JobParameters;
import android.app.job.JobWorkItem;

import com.yandex.metrica.impl.core.WorkCompletionCallback;

public class WorkItemCompletion implements WorkCompletionCallback {

    public final ConfigurationJobService service;
    public final JobParameters parameters;
    public final JobWorkItem workItem;

    public WorkItemCompletion(ConfigurationJobService service, JobParameters parameters, JobWorkItem workItem) {
        this.service = service;
        this.parameters = parameters;
        this.workItem = workItem;
    }

    @Override
    public void onComplete() {
        // Any throwable from either call is swallowed, so a failed completion never reaches the
        // caller of onComplete.
        try {
            parameters.completeWork(workItem);
            ConfigurationJobService.finishJob(service, parameters);

        } catch (Throwable e) {
            // ignore
        }
    }
}
