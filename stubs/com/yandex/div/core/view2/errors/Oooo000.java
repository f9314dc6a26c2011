// Stand-in for the DivKit SDK's type Oooo000: keeps what its graph factory builds it from.
package com.yandex.div.core.view2.errors;

import com.yandex.div.core.view2.o00;

public class Oooo000 {
    public final ErrorCollector errorCollector;
    public final boolean flag;
    public final o00 o00;

    public Oooo000(ErrorCollector errorCollector, boolean flag, o00 o00) {
        this.errorCollector = errorCollector;
        this.flag = flag;
        this.o00 = o00;
    }
}
