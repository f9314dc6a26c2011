// Stand-in for the DivKit SDK's generated factory Oooo0: builds a new TooltipHost from its providers' values on each get().
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.ActionHandler;
import com.yandex.div.core.Executor;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Oooo0 implements Factory<TooltipHost> {
    private final Provider<ActionHandler> actionHandlerProvider;
    private final Provider<Executor> executorProvider;
    private final Provider<DivStateStore> divStateStoreProvider;
    private final Provider<Boolean> valueProvider;
    private final Provider<Boolean> value2Provider;
    private final Provider<Boolean> value3Provider;

    public Oooo0(
            Provider<ActionHandler> actionHandlerProvider,
            Provider<Executor> executorProvider,
            Provider<DivStateStore> divStateStoreProvider,
            Provider<Boolean> valueProvider,
            Provider<Boolean> value2Provider,
            Provider<Boolean> value3Provider
    ) {
        this.actionHandlerProvider = actionHandlerProvider;
        this.executorProvider = executorProvider;
        this.divStateStoreProvider = divStateStoreProvider;
        this.valueProvider = valueProvider;
        this.value2Provider = value2Provider;
        this.value3Provider = value3Provider;
    }

    public static Oooo0 OooO00o(
            Provider<ActionHandler> actionHandlerProvider,
            Provider<Executor> executorProvider,
            Provider<DivStateStore> divStateStoreProvider,
            Provider<Boolean> valueProvider,
            Provider<Boolean> value2Provider,
            Provider<Boolean> value3Provider
    ) {
        return new Oooo0(
                actionHandlerProvider,
                executorProvider,
                divStateStoreProvider,
                valueProvider,
                value2Provider,
                value3Provider
        );
    }

    @Override
    public TooltipHost get() {
        return new TooltipHost(
                actionHandlerProvider.get(),
                executorProvider.get(),
                divStateStoreProvider.get(),
                valueProvider.get(),
                value2Provider.get(),
                value3Provider.get()
        );
    }
}
