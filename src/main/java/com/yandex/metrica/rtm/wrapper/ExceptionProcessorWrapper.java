/*
 * Adapts the rtm client's ExceptionProcessor to ExceptionReporter. The processor is either built
 * from a context and a CrashesHost-backed directory provider, or passed in directly.
 */
package com.yandex.metrica.rtm.wrapper;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;

import com.yandex.metrica.rtm.client.ExceptionProcessor;

public class ExceptionProcessorWrapper implements ExceptionReporter {

    @NonNull
    public final ExceptionProcessor processor;

    public ExceptionProcessorWrapper(@NonNull CrashesHost host, @NonNull Context context) throws Throwable {
        this(new ExceptionProcessor(context, new CrashesDirectoryProviderWrapper(host)));
    }

    @VisibleForTesting
    public ExceptionProcessorWrapper(@NonNull ExceptionProcessor processor) throws Throwable {
        this.processor = processor;
    }

    @Override
    public void reportException(@Nullable String message, @Nullable Throwable error) {
        // Any Throwable from the processor is swallowed, so reporting an exception never throws
        // back into the caller.
        try {
            processor.onException(message, error);
        } catch (Throwable ignored) {}
    }
}
