// Stand-in for the DivKit SDK's provider of the OooOo value Oooo0: reads it from the object the app handed in.
package com.yandex.div.core;

import com.yandex.div.core.font.FontLoader;

import dagger.internal.Factory;

import java.util.Map;

public final class Oooo0 implements Factory<Map<String, ? extends FontLoader>> {
    private final OooOo module;

    public Oooo0(OooOo module) {
        this.module = module;
    }

    public static Oooo0 OooO00o(OooOo module) {
        return new Oooo0(module);
    }

    @Override
    public Map<String, ? extends FontLoader> get() {
        return module.Oooo0;
    }
}
