// Stand-in for the DivKit SDK's generated factory OooO0OO: builds a new OooO0O0 from its providers' values on each get().
package com.yandex.div.core.timer;

import com.yandex.div.core.ActionHandler;
import com.yandex.div.core.view2.errors.ErrorCollector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OooO0OO implements Factory<OooO0O0> {
    private final Provider<ActionHandler> actionHandlerProvider;
    private final Provider<ErrorCollector> errorCollectorProvider;

    public OooO0OO(
            Provider<ActionHandler> actionHandlerProvider,
            Provider<ErrorCollector> errorCollectorProvider
    ) {
        this.actionHandlerProvider = actionHandlerProvider;
        this.errorCollectorProvider = errorCollectorProvider;
    }

    public static OooO0OO OooO00o(
            Provider<ActionHandler> actionHandlerProvider,
            Provider<ErrorCollector> errorCollectorProvider
    ) {
        return new OooO0OO(actionHandlerProvider, errorCollectorProvider);
    }

    @Override
    public OooO0O0 get() {
        return new OooO0O0(actionHandlerProvider.get(), errorCollectorProvider.get());
    }
}
