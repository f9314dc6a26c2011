// Stand-in for the DivKit SDK's generated factory OooOo: builds a new OooOOOO from its providers' values on each get().
package com.yandex.div.core.expression;

import com.yandex.div.core.ActionHandler;
import com.yandex.div.core.Executor;
import com.yandex.div.core.view2.errors.ErrorCollector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OooOo implements Factory<OooOOOO> {
    private final Provider<com.yandex.div.core.expression.variables.OooO0O0> oooO0O0Provider;
    private final Provider<ActionHandler> actionHandlerProvider;
    private final Provider<ErrorCollector> errorCollectorProvider;
    private final Provider<Executor> executorProvider;
    private final Provider<com.yandex.div.core.expression.storedvalues.OooO0O0> oooO0O02Provider;

    public OooOo(
            Provider<com.yandex.div.core.expression.variables.OooO0O0> oooO0O0Provider,
            Provider<ActionHandler> actionHandlerProvider,
            Provider<ErrorCollector> errorCollectorProvider,
            Provider<Executor> executorProvider,
            Provider<com.yandex.div.core.expression.storedvalues.OooO0O0> oooO0O02Provider
    ) {
        this.oooO0O0Provider = oooO0O0Provider;
        this.actionHandlerProvider = actionHandlerProvider;
        this.errorCollectorProvider = errorCollectorProvider;
        this.executorProvider = executorProvider;
        this.oooO0O02Provider = oooO0O02Provider;
    }

    public static OooOo OooO00o(
            Provider<com.yandex.div.core.expression.variables.OooO0O0> oooO0O0Provider,
            Provider<ActionHandler> actionHandlerProvider,
            Provider<ErrorCollector> errorCollectorProvider,
            Provider<Executor> executorProvider,
            Provider<com.yandex.div.core.expression.storedvalues.OooO0O0> oooO0O02Provider
    ) {
        return new OooOo(
                oooO0O0Provider,
                actionHandlerProvider,
                errorCollectorProvider,
                executorProvider,
                oooO0O02Provider
        );
    }

    @Override
    public OooOOOO get() {
        return new OooOOOO(
                oooO0O0Provider.get(),
                actionHandlerProvider.get(),
                errorCollectorProvider.get(),
                executorProvider.get(),
                oooO0O02Provider.get()
        );
    }
}
