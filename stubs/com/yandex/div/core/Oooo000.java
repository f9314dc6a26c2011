// Stand-in for the DivKit SDK's provider of the OooOo value Oooo000: reads it from the object the app handed in.
package com.yandex.div.core;

import dagger.internal.Factory;

public final class Oooo000 implements Factory<ActionHandler> {
    private final OooOo module;

    public Oooo000(OooOo module) {
        this.module = module;
    }

    public static Oooo000 OooO00o(OooOo module) {
        return new Oooo000(module);
    }

    @Override
    public ActionHandler get() {
        return module.Oooo000;
    }
}
