// Stand-in for the DivKit SDK's provider of the OooOo value o00000OO: reads it from the object the app handed in.
package com.yandex.div.core;

import dagger.internal.Factory;

public final class o00000OO implements Factory<Boolean> {
    private final OooOo module;

    public o00000OO(OooOo module) {
        this.module = module;
    }

    public static o00000OO OooO00o(OooOo module) {
        return new o00000OO(module);
    }

    @Override
    public Boolean get() {
        return module.o00000OO;
    }
}
