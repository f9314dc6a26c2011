// Stand-in for the DivKit SDK's provider of the OooOo value o000OO: reads it from the object the app handed in.
package com.yandex.div.core;

import dagger.internal.Factory;

public final class o000OO implements Factory<Boolean> {
    private final OooOo module;

    public o000OO(OooOo module) {
        this.module = module;
    }

    public static o000OO OooO00o(OooOo module) {
        return new o000OO(module);
    }

    @Override
    public Boolean get() {
        return module.o000OO;
    }
}
