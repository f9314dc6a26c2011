// Stand-in for the DivKit SDK's provider of the OooOo value o000oOoO: reads it from the object the app handed in.
package com.yandex.div.core;

import dagger.internal.Factory;

public final class o000oOoO implements Factory<Boolean> {
    private final OooOo module;

    public o000oOoO(OooOo module) {
        this.module = module;
    }

    public static o000oOoO OooO00o(OooOo module) {
        return new o000oOoO(module);
    }

    @Override
    public Boolean get() {
        return module.o000oOoO;
    }
}
