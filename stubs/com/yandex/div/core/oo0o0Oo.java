// Stand-in for the DivKit SDK's provider of the OooOo value oo0o0Oo: reads it from the object the app handed in.
package com.yandex.div.core;

import dagger.internal.Factory;

public final class oo0o0Oo implements Factory<o00O0OO> {
    private final OooOo module;

    public oo0o0Oo(OooOo module) {
        this.module = module;
    }

    public static oo0o0Oo OooO00o(OooOo module) {
        return new oo0o0Oo(module);
    }

    @Override
    public o00O0OO get() {
        return module.oo0o0Oo;
    }
}
