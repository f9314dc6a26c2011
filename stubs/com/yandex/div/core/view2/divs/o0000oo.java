// Stand-in for the DivKit SDK's type o0000oo: keeps what its graph factory builds it from.
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.expression.variables.VariableController;
import com.yandex.div.core.view2.errors.ErrorCollector;
import com.yandex.div.core.view2.oo000o;

public class o0000oo {
    public final ViewContext viewContext;
    public final oo000o oo000o;
    public final VariableController variableController;
    public final ErrorCollector errorCollector;

    public o0000oo(
            ViewContext viewContext,
            oo000o oo000o,
            VariableController variableController,
            ErrorCollector errorCollector
    ) {
        this.viewContext = viewContext;
        this.oo000o = oo000o;
        this.variableController = variableController;
        this.errorCollector = errorCollector;
    }
}
