// Stand-in for the DivKit SDK's type ExpressionVariables: keeps what its graph factory builds it from.
package com.yandex.div.core.expression.variables;

import com.yandex.div.core.expression.OooOOOO;
import com.yandex.div.core.view2.errors.ErrorCollector;

public class ExpressionVariables {
    public final ErrorCollector errorCollector;
    public final OooOOOO oooOOOO;

    public ExpressionVariables(ErrorCollector errorCollector, OooOOOO oooOOOO) {
        this.errorCollector = errorCollector;
        this.oooOOOO = oooOOOO;
    }
}
