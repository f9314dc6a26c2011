// Stand-in for the DivKit SDK's generated factory o000oOoO: builds a new Oooo0 from its providers' values on each get().
package com.yandex.div.core.view2;

import com.yandex.div.core.images.ImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class o000oOoO implements Factory<Oooo0> {
    private final Provider<ImageLoader> imageLoaderProvider;

    public o000oOoO(Provider<ImageLoader> imageLoaderProvider) {
        this.imageLoaderProvider = imageLoaderProvider;
    }

    public static o000oOoO OooO00o(Provider<ImageLoader> imageLoaderProvider) {
        return new o000oOoO(imageLoaderProvider);
    }

    @Override
    public Oooo0 get() {
        return new Oooo0(imageLoaderProvider.get());
    }
}
