// Stand-in for the DivKit SDK's provider of the OooOo value o000000: reads it from the object the app handed in.
package com.yandex.div.core;

import dagger.internal.Factory;

public final class o000000 implements Factory<Float> {
    private final OooOo module;

    public o000000(OooOo module) {
        this.module = module;
    }

    public static o000000 OooO00o(OooOo module) {
        return new o000000(module);
    }

    @Override
    public Float get() {
        return module.o000000;
    }
}
