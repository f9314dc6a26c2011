// Stand-in for the DivKit SDK's provider of the OooOo value o00000: reads it from the object the app handed in.
package com.yandex.div.core;

import com.yandex.div.core.font.FontLoader;

import dagger.internal.Factory;

public final class o00000 implements Factory<FontLoader> {
    private final OooOo module;

    public o00000(OooOo module) {
        this.module = module;
    }

    public static o00000 OooO00o(OooOo module) {
        return new o00000(module);
    }

    @Override
    public FontLoader get() {
        return module.o00000;
    }
}
