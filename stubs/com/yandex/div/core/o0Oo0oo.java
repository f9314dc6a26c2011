// Stand-in for the DivKit SDK's provider of the OooOo value o0Oo0oo: reads it from the object the app handed in.
package com.yandex.div.core;

import com.yandex.div.state.StateStore;

import dagger.internal.Factory;

public final class o0Oo0oo implements Factory<StateStore> {
    private final OooOo module;

    public o0Oo0oo(OooOo module) {
        this.module = module;
    }

    public static o0Oo0oo OooO00o(OooOo module) {
        return new o0Oo0oo(module);
    }

    @Override
    public StateStore get() {
        return module.o0Oo0oo;
    }
}
