// Stand-in for the DivKit SDK's provider of the OooOo value o0000Ooo: reads it from the object the app handed in.
package com.yandex.div.core;

import dagger.internal.Factory;

public final class o0000Ooo implements Factory<Boolean> {
    private final OooOo module;

    public o0000Ooo(OooOo module) {
        this.module = module;
    }

    public static o0000Ooo OooO00o(OooOo module) {
        return new o0000Ooo(module);
    }

    @Override
    public Boolean get() {
        return module.o0000Ooo;
    }
}
