// Stand-in for the DivKit SDK's provider of the o000OOo0 value o00O000: reads it from the object the app handed in.
package com.yandex.div.core;

import com.yandex.div.histogram.o00oO0o;

import dagger.internal.Factory;

public final class o00O000 implements Factory<o00oO0o> {
    private final o000OOo0 module;

    public o00O000(o000OOo0 module) {
        this.module = module;
    }

    public static o00O000 OooO00o(o000OOo0 module) {
        return new o00O000(module);
    }

    @Override
    public o00oO0o get() {
        return module.o00O000;
    }
}
