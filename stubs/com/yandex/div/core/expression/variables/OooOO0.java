// Stand-in for the DivKit SDK's generated factory OooOO0: builds a new VariableController from its providers' values on each get().
package com.yandex.div.core.expression.variables;

import com.yandex.div.core.expression.OooOOOO;
import com.yandex.div.core.view2.errors.ErrorCollector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OooOO0 implements Factory<VariableController> {
    private final Provider<ErrorCollector> errorCollectorProvider;
    private final Provider<OooOOOO> oooOOOOProvider;

    public OooOO0(Provider<ErrorCollector> errorCollectorProvider, Provider<OooOOOO> oooOOOOProvider) {
        this.errorCollectorProvider = errorCollectorProvider;
        this.oooOOOOProvider = oooOOOOProvider;
    }

    public static OooOO0 OooO00o(
            Provider<ErrorCollector> errorCollectorProvider,
            Provider<OooOOOO> oooOOOOProvider
    ) {
        return new OooOO0(errorCollectorProvider, oooOOOOProvider);
    }

    @Override
    public VariableController get() {
        return new VariableController(errorCollectorProvider.get(), oooOOOOProvider.get());
    }
}
