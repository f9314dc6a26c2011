// Stand-in for the DivKit SDK's type OooOOOO: keeps what its graph factory builds it from.
package com.yandex.div.core.expression;

import com.yandex.div.core.ActionHandler;
import com.yandex.div.core.Executor;
import com.yandex.div.core.view2.errors.ErrorCollector;

public class OooOOOO {
    public final com.yandex.div.core.expression.variables.OooO0O0 oooO0O0;
    public final ActionHandler actionHandler;
    public final ErrorCollector errorCollector;
    public final Executor executor;
    public final com.yandex.div.core.expression.storedvalues.OooO0O0 oooO0O02;

    public OooOOOO(
            com.yandex.div.core.expression.variables.OooO0O0 oooO0O0,
            ActionHandler actionHandler,
            ErrorCollector errorCollector,
            Executor executor,
            com.yandex.div.core.expression.storedvalues.OooO0O0 oooO0O02
    ) {
        this.oooO0O0 = oooO0O0;
        this.actionHandler = actionHandler;
        this.errorCollector = errorCollector;
        this.executor = executor;
        this.oooO0O02 = oooO0O02;
    }
}
