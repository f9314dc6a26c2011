// Stand-in for the DivKit SDK's provider of the OooOo value o0O0O00: reads it from the object the app handed in.
package com.yandex.div.core;

import com.yandex.div.core.extension.OooO0o;

import dagger.internal.Factory;

import java.util.List;

public final class o0O0O00 implements Factory<List<? extends OooO0o>> {
    private final OooOo module;

    public o0O0O00(OooOo module) {
        this.module = module;
    }

    public static o0O0O00 OooO00o(OooOo module) {
        return new o0O0O00(module);
    }

    @Override
    public List<? extends OooO0o> get() {
        return module.o0O0O00;
    }
}
