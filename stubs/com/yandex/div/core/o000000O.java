// Stand-in for the DivKit SDK's provider of the OooOo value o000000O: reads it from the object the app handed in.
package com.yandex.div.core;

import dagger.internal.Factory;

public final class o000000O implements Factory<oo00o> {
    private final OooOo module;

    public o000000O(OooOo module) {
        this.module = module;
    }

    public static o000000O OooO00o(OooOo module) {
        return new o000000O(module);
    }

    @Override
    public oo00o get() {
        return module.o000000O;
    }
}
