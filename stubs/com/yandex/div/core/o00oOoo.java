// Stand-in for the DivKit SDK's provider of the o000OOo0 value o00oOoo: reads it from the object the app handed in.
package com.yandex.div.core;

import com.yandex.div.histogram.oo000o;

public final class o00oOoo {
    private o00oOoo() {
    }

    public static oo000o OooO00o(o000OOo0 module) {
        return module.o00oOoo;
    }
}
