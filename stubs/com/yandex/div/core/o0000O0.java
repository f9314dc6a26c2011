// Stand-in for the DivKit SDK's provider of the OooOo value o0000O0: reads it from the object the app handed in.
package com.yandex.div.core;

import dagger.internal.Factory;

public final class o0000O0 implements Factory<Boolean> {
    private final OooOo module;

    public o0000O0(OooOo module) {
        this.module = module;
    }

    public static o0000O0 OooO00o(OooOo module) {
        return new o0000O0(module);
    }

    @Override
    public Boolean get() {
        return module.o0000O0;
    }
}
