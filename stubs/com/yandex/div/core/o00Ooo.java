// Stand-in for the DivKit SDK's provider of the OooOo value o00Ooo: reads it from the object the app handed in.
package com.yandex.div.core;

import dagger.internal.Factory;

public final class o00Ooo implements Factory<RenderHelper> {
    private final OooOo module;

    public o00Ooo(OooOo module) {
        this.module = module;
    }

    public static o00Ooo OooO00o(OooOo module) {
        return new o00Ooo(module);
    }

    @Override
    public RenderHelper get() {
        return module.o00Ooo;
    }
}
