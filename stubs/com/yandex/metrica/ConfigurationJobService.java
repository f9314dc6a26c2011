// Stand-in for AppMetrica's ConfigurationJobService: no configuration work runs here, so a
// started job is finished at once.
package com.yandex.metrica;

import android.app.job.JobParameters;
import android.app.job.JobService;

public class ConfigurationJobService extends JobService {

    public static void startJob(ConfigurationJobService service, JobParameters parameters) {
        finishJob(service, parameters);
    }

    public static void finishJob(ConfigurationJobService service, JobParameters parameters) {
        service.jobFinished(parameters, false);
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        return false;
    }
}
