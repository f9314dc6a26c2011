// Stand-in for the DivKit SDK's provider of the OooOo value o0OoOo0: reads it from the object the app handed in.
package com.yandex.div.core;

import dagger.internal.Factory;

public final class o0OoOo0 implements Factory<OooOOO0> {
    private final OooOo module;

    public o0OoOo0(OooOo module) {
        this.module = module;
    }

    public static o0OoOo0 OooO00o(OooOo module) {
        return new o0OoOo0(module);
    }

    @Override
    public OooOOO0 get() {
        return module.o0OoOo0;
    }
}
