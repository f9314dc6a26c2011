// Stand-in for the DivKit SDK's generated factory o0000O0: builds a new o0000oo from its providers' values on each get().
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.expression.variables.VariableController;
import com.yandex.div.core.view2.errors.ErrorCollector;
import com.yandex.div.core.view2.oo000o;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class o0000O0 implements Factory<o0000oo> {
    private final Provider<ViewContext> viewContextProvider;
    private final Provider<oo000o> oo000oProvider;
    private final Provider<VariableController> variableControllerProvider;
    private final Provider<ErrorCollector> errorCollectorProvider;

    public o0000O0(
            Provider<ViewContext> viewContextProvider,
            Provider<oo000o> oo000oProvider,
            Provider<VariableController> variableControllerProvider,
            Provider<ErrorCollector> errorCollectorProvider
    ) {
        this.viewContextProvider = viewContextProvider;
        this.oo000oProvider = oo000oProvider;
        this.variableControllerProvider = variableControllerProvider;
        this.errorCollectorProvider = errorCollectorProvider;
    }

    public static o0000O0 OooO00o(
            Provider<ViewContext> viewContextProvider,
            Provider<oo000o> oo000oProvider,
            Provider<VariableController> variableControllerProvider,
            Provider<ErrorCollector> errorCollectorProvider
    ) {
        return new o0000O0(
                viewContextProvider,
                oo000oProvider,
                variableControllerProvider,
                errorCollectorProvider
        );
    }

    @Override
    public o0000oo get() {
        return new o0000oo(
                viewContextProvider.get(),
                oo000oProvider.get(),
                variableControllerProvider.get(),
                errorCollectorProvider.get()
        );
    }
}
