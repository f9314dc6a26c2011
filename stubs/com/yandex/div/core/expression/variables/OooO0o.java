// Stand-in for the DivKit SDK's generated factory OooO0o: builds a new ExpressionVariables from its providers' values on each get().
package com.yandex.div.core.expression.variables;

import com.yandex.div.core.expression.OooOOOO;
import com.yandex.div.core.view2.errors.ErrorCollector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OooO0o implements Factory<ExpressionVariables> {
    private final Provider<ErrorCollector> errorCollectorProvider;
    private final Provider<OooOOOO> oooOOOOProvider;

    public OooO0o(Provider<ErrorCollector> errorCollectorProvider, Provider<OooOOOO> oooOOOOProvider) {
        this.errorCollectorProvider = errorCollectorProvider;
        this.oooOOOOProvider = oooOOOOProvider;
    }

    public static OooO0o OooO00o(
            Provider<ErrorCollector> errorCollectorProvider,
            Provider<OooOOOO> oooOOOOProvider
    ) {
        return new OooO0o(errorCollectorProvider, oooOOOOProvider);
    }

    @Override
    public ExpressionVariables get() {
        return new ExpressionVariables(errorCollectorProvider.get(), oooOOOOProvider.get());
    }
}
