// Stand-in for the DivKit SDK's text binder (named AdFormat in the graph's factory): keeps what it
// binds text with and whether it is enabled.
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.Executor;
import com.yandex.div.core.expression.variables.ExpressionVariables;
import com.yandex.div.core.font.FontLoader;
import com.yandex.div.core.view2.errors.ErrorCollector;

public class AdFormat {
    public final ViewContext viewContext;
    public final Executor executor;
    public final FontLoader fontLoader;
    public final ExpressionVariables variableController;
    public final ErrorCollector errorCollector;
    public final boolean isEnabled;

    public AdFormat(ViewContext viewContext, Executor executor, FontLoader fontLoader,
                    ExpressionVariables variableController, ErrorCollector errorCollector, boolean isEnabled) {
        this.viewContext = viewContext;
        this.executor = executor;
        this.fontLoader = fontLoader;
        this.variableController = variableController;
        this.errorCollector = errorCollector;
        this.isEnabled = isEnabled;
    }
}
