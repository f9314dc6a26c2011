// Stand-in for the DivKit SDK's provider of the o000OOo0 value o0O0ooO: reads it from the object the app handed in.
package com.yandex.div.core;

import com.yandex.div.histogram.o0OoOo0;

import dagger.internal.Factory;

public final class o0O0ooO implements Factory<o0OoOo0> {
    private final o000OOo0 module;

    public o0O0ooO(o000OOo0 module) {
        this.module = module;
    }

    public static o0O0ooO OooO00o(o000OOo0 module) {
        return new o0O0ooO(module);
    }

    @Override
    public o0OoOo0 get() {
        return module.o0O0ooO;
    }
}
