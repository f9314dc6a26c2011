// Stand-in for the DivKit SDK's provider of the OooOo value o0OO00O: reads it from the object the app handed in.
package com.yandex.div.core;

import com.yandex.div.core.state.OooO0O0;

public final class o0OO00O {
    private o0OO00O() {
    }

    public static OooO0O0 OooO00o(OooOo module) {
        return module.o0OO00O;
    }
}
