// Stand-in for the DivKit SDK's provider of the OooOo value oo000o: reads it from the object the app handed in.
package com.yandex.div.core;

import dagger.internal.Factory;

public final class oo000o implements Factory<BindingHelper> {
    private final OooOo module;

    public oo000o(OooOo module) {
        this.module = module;
    }

    public static oo000o OooO00o(OooOo module) {
        return new oo000o(module);
    }

    @Override
    public BindingHelper get() {
        return module.oo000o;
    }
}
