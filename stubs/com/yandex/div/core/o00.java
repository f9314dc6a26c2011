// Stand-in for the DivKit SDK's provider of the o000OOo0 value o00: reads it from the object the app handed in.
package com.yandex.div.core;

import com.yandex.div.histogram.OooO0O0;

import dagger.internal.Factory;

public final class o00 implements Factory<OooO0O0> {
    private final o000OOo0 module;

    public o00(o000OOo0 module) {
        this.module = module;
    }

    public static o00 OooO0O0(o000OOo0 module) {
        return new o00(module);
    }

    @Override
    public OooO0O0 get() {
        return module.o00;
    }
}
