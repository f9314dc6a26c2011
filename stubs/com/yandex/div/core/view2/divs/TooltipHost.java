// Stand-in for the DivKit SDK's type TooltipHost: keeps what its graph factory builds it from.
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.ActionHandler;
import com.yandex.div.core.Executor;

public class TooltipHost {
    public final ActionHandler actionHandler;
    public final Executor executor;
    public final DivStateStore divStateStore;
    public final boolean flag;
    public final boolean flag2;
    public final boolean flag3;

    public TooltipHost(
            ActionHandler actionHandler,
            Executor executor,
            DivStateStore divStateStore,
            boolean flag,
            boolean flag2,
            boolean flag3
    ) {
        this.actionHandler = actionHandler;
        this.executor = executor;
        this.divStateStore = divStateStore;
        this.flag = flag;
        this.flag2 = flag2;
        this.flag3 = flag3;
    }
}
