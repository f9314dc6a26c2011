// Stand-in for the DivKit SDK's generated factory o00O0O: builds a new ActivityHelper from its providers' values on each get().
package com.yandex.div.core.view2;

import com.yandex.div.core.OooOOO0;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

import javax.inject.Provider;

public final class o00O0O implements Factory<ActivityHelper> {
    private final Provider<OooOOO0> oooOOO0Provider;
    private final Provider<ExecutorService> executorServiceProvider;

    public o00O0O(Provider<OooOOO0> oooOOO0Provider, Provider<ExecutorService> executorServiceProvider) {
        this.oooOOO0Provider = oooOOO0Provider;
        this.executorServiceProvider = executorServiceProvider;
    }

    public static o00O0O OooO00o(
            Provider<OooOOO0> oooOOO0Provider,
            Provider<ExecutorService> executorServiceProvider
    ) {
        return new o00O0O(oooOOO0Provider, executorServiceProvider);
    }

    @Override
    public ActivityHelper get() {
        return new ActivityHelper(oooOOO0Provider.get(), executorServiceProvider.get());
    }
}
