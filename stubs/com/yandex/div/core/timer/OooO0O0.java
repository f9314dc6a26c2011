// Stand-in for the DivKit SDK's type OooO0O0: keeps what its graph factory builds it from.
package com.yandex.div.core.timer;

import com.yandex.div.core.ActionHandler;
import com.yandex.div.core.view2.errors.ErrorCollector;

public class OooO0O0 {
    public final ActionHandler actionHandler;
    public final ErrorCollector errorCollector;

    public OooO0O0(ActionHandler actionHandler, ErrorCollector errorCollector) {
        this.actionHandler = actionHandler;
        this.errorCollector = errorCollector;
    }
}
