// Stand-in for the DivKit SDK's type o000O000: keeps what its graph factory builds it from.
package com.yandex.div.core.view2;

import com.yandex.div.core.ActionHandler;
import com.yandex.div.core.Executor;
import com.yandex.div.core.o00O0OO;
import com.yandex.div.core.view2.divs.DivStateStore;

public class o000O000 {
    public final Executor executor;
    public final o00O0OO o00O0OO;
    public final ActionHandler actionHandler;
    public final DivStateStore divStateStore;

    public o000O000(
            Executor executor,
            o00O0OO o00O0OO,
            ActionHandler actionHandler,
            DivStateStore divStateStore
    ) {
        this.executor = executor;
        this.o00O0OO = o00O0OO;
        this.actionHandler = actionHandler;
        this.divStateStore = divStateStore;
    }
}
