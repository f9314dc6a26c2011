// Stand-in for the DivKit SDK's provider of the OooOo value o00Oo0: reads it from the object the app handed in.
package com.yandex.div.core;

import dagger.internal.Factory;

public final class o00Oo0 implements Factory<ViewHelper> {
    private final OooOo module;

    public o00Oo0(OooOo module) {
        this.module = module;
    }

    public static o00Oo0 OooO00o(OooOo module) {
        return new o00Oo0(module);
    }

    @Override
    public ViewHelper get() {
        return module.o00Oo0;
    }
}
