// Stand-in for the DivKit SDK's generated factory o00oO0o: builds a new OooOO0O from its providers' values on each get().
package com.yandex.div.core.dagger;

import com.yandex.div.histogram.OooOO0O;
import com.yandex.div.histogram.o0OoOo0;
import com.yandex.div.histogram.reporter.OooO0O0;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class o00oO0o implements Factory<OooOO0O> {
    private final Provider<o0OoOo0> o0OoOo0Provider;
    private final Provider<OooO0O0> oooO0O0Provider;
    private final Provider<ExecutorService> executorServiceProvider;

    public o00oO0o(
            Provider<o0OoOo0> o0OoOo0Provider,
            Provider<OooO0O0> oooO0O0Provider,
            Provider<ExecutorService> executorServiceProvider
    ) {
        this.o0OoOo0Provider = o0OoOo0Provider;
        this.oooO0O0Provider = oooO0O0Provider;
        this.executorServiceProvider = executorServiceProvider;
    }

    public static o00oO0o OooO00o(
            Provider<o0OoOo0> o0OoOo0Provider,
            Provider<OooO0O0> oooO0O0Provider,
            Provider<ExecutorService> executorServiceProvider
    ) {
        return new o00oO0o(o0OoOo0Provider, oooO0O0Provider, executorServiceProvider);
    }

    @Override
    public OooOO0O get() {
        return new OooOO0O(o0OoOo0Provider.get(), oooO0O0Provider.get(), executorServiceProvider.get());
    }
}
