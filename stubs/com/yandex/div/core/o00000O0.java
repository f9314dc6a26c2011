// Stand-in for the DivKit SDK's provider of the OooOo value o00000O0: reads it from the object the app handed in.
package com.yandex.div.core;

import com.yandex.div.internal.viewpool.OooOo00.OooO0O0;

import dagger.internal.Factory;

public final class o00000O0 implements Factory<OooO0O0> {
    private final OooOo module;

    public o00000O0(OooOo module) {
        this.module = module;
    }

    public static o00000O0 OooO00o(OooOo module) {
        return new o00000O0(module);
    }

    @Override
    public OooO0O0 get() {
        return module.o00000O0;
    }
}
