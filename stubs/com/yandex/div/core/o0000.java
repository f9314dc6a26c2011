// Stand-in for the DivKit SDK's provider of the OooOo value o0000: reads it from the object the app handed in.
package com.yandex.div.core;

import dagger.internal.Factory;

public final class o0000 implements Factory<Boolean> {
    private final OooOo module;

    public o0000(OooOo module) {
        this.module = module;
    }

    public static o0000 OooO00o(OooOo module) {
        return new o0000(module);
    }

    @Override
    public Boolean get() {
        return module.o0000;
    }
}
