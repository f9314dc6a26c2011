// Stand-in for the DivKit SDK's click binder: keeps what its click actions run with.
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.ActionHandler;
import com.yandex.div.core.expression.variables.ExpressionVariables;
import com.yandex.div.core.player.Player;

public class ClickBinder {
    public final ViewContext viewContext;
    public final ExpressionVariables expressionVariables;
    public final ActionHandler actionHandler;
    public final Player player;

    public ClickBinder(ViewContext viewContext, ExpressionVariables expressionVariables,
                       ActionHandler actionHandler, Player player) {
        this.viewContext = viewContext;
        this.expressionVariables = expressionVariables;
        this.actionHandler = actionHandler;
        this.player = player;
    }
}
