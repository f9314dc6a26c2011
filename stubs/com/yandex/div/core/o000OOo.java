// Stand-in for the DivKit SDK's provider of the OooOo value o000OOo: reads it from the object the app handed in.
package com.yandex.div.core;

import com.yandex.div.core.images.ImageLoader;

import dagger.internal.Factory;

public final class o000OOo implements Factory<ImageLoader> {
    private final OooOo module;

    public o000OOo(OooOo module) {
        this.module = module;
    }

    public static o000OOo OooO00o(OooOo module) {
        return new o000OOo(module);
    }

    @Override
    public ImageLoader get() {
        return module.o000OOo;
    }
}
