// Stand-in for the DivKit SDK's type ActionReporter: keeps what its graph factory builds it from.
package com.yandex.div.core.view2;

public class ActionReporter {
    public final boolean flag;

    public ActionReporter(boolean flag) {
        this.flag = flag;
    }
}
