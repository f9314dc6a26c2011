// Stand-in for the DivKit SDK's generated factory o000O0o: builds a new o000O000 from its providers' values on each get().
package com.yandex.div.core.view2;

import com.yandex.div.core.ActionHandler;
import com.yandex.div.core.Executor;
import com.yandex.div.core.o00O0OO;
import com.yandex.div.core.view2.divs.DivStateStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class o000O0o implements Factory<o000O000> {
    private final Provider<Executor> executorProvider;
    private final Provider<o00O0OO> o00O0OOProvider;
    private final Provider<ActionHandler> actionHandlerProvider;
    private final Provider<DivStateStore> divStateStoreProvider;

    public o000O0o(
            Provider<Executor> executorProvider,
            Provider<o00O0OO> o00O0OOProvider,
            Provider<ActionHandler> actionHandlerProvider,
            Provider<DivStateStore> divStateStoreProvider
    ) {
        this.executorProvider = executorProvider;
        this.o00O0OOProvider = o00O0OOProvider;
        this.actionHandlerProvider = actionHandlerProvider;
        this.divStateStoreProvider = divStateStoreProvider;
    }

    public static o000O0o OooO00o(
            Provider<Executor> executorProvider,
            Provider<o00O0OO> o00O0OOProvider,
            Provider<ActionHandler> actionHandlerProvider,
            Provider<DivStateStore> divStateStoreProvider
    ) {
        return new o000O0o(executorProvider, o00O0OOProvider, actionHandlerProvider, divStateStoreProvider);
    }

    @Override
    public o000O000 get() {
        return new o000O000(
                executorProvider.get(),
                o00O0OOProvider.get(),
                actionHandlerProvider.get(),
                divStateStoreProvider.get()
        );
    }
}
