// Stand-in for the DivKit SDK's provider of the OooOo value o00O0O: reads it from the object the app handed in.
package com.yandex.div.core;

import dagger.internal.Factory;

public final class o00O0O implements Factory<Executor> {
    private final OooOo module;

    public o00O0O(OooOo module) {
        this.module = module;
    }

    public static o00O0O OooO00o(OooOo module) {
        return new o00O0O(module);
    }

    public static Executor OooO0OO(OooOo module) {
        return module.o00O0O;
    }

    @Override
    public Executor get() {
        return module.o00O0O;
    }
}
