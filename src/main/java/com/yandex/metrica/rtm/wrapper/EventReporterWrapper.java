/*
 * Adapts EventToReporterProxy to DataReporter. The main constructor wires the proxy with a crashes
 * directory provider, a context, an executor and a defaults provider, and reportData forwards each
 * Bundle to it.
 */
package com.yandex.metrica.rtm.wrapper;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.VisibleForTesting;

import com.yandex.metrica.rtm.service.EventToReporterProxy;

import java.util.concurrent.Executor;

public class EventReporterWrapper implements DataReporter {

    @NonNull
    public final EventToReporterProxy proxy;

    public EventReporterWrapper(@NonNull CrashesHost crashesHost,
                                @NonNull Context context,
                                @NonNull Executor executor,
                                @NonNull DefaultValuesHost defaultValuesHost) {
        this(new EventToReporterProxy(new CrashesDirectoryProviderWrapper(crashesHost),
        context, executor, new DefaultValuesProviderWrapper(defaultValuesHost)));
    }

    @VisibleForTesting
    public EventReporterWrapper(@NonNull EventToReporterProxy proxy) {
        this.proxy = proxy;
    }

    @Override
    public void reportData(@NonNull Bundle bundle) {
        // Failures inside the proxy are discarded, so reportData never throws and the caller gets
        // no signal that an event was lost.
        try {
            proxy.reportData(bundle);
        } catch (Throwable ignored) {}
    }
}
