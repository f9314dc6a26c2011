// Stand-in for AppMetrica RTM's EventToReporterProxy: no RTM service runs here, so each event
// bundle is logged on the given executor.
package com.yandex.metrica.rtm.service;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.yandex.metrica.rtm.client.CrashesDirectoryProvider;

import java.util.concurrent.Executor;

public class EventToReporterProxy {
    private final Executor executor;

    public EventToReporterProxy(CrashesDirectoryProvider provider, Context context, Executor executor,
                                DefaultValuesProvider defaultValuesProvider) {
        this.executor = executor;
    }

    public void reportData(Bundle bundle) {
        executor.execute(() -> Log.d("RtmEventProxy", String.valueOf(bundle)));
    }
}
