// Stand-in for the DivKit SDK's provider of the OooOo value o00000O: reads it from the object the app handed in.
package com.yandex.div.core;

import dagger.internal.Factory;

public final class o00000O implements Factory<com.yandex.div.internal.viewpool.OooOo> {
    private final com.yandex.div.core.OooOo module;

    public o00000O(com.yandex.div.core.OooOo module) {
        this.module = module;
    }

    public static o00000O OooO00o(com.yandex.div.core.OooOo module) {
        return new o00000O(module);
    }

    @Override
    public com.yandex.div.internal.viewpool.OooOo get() {
        return module.o00000O;
    }
}
