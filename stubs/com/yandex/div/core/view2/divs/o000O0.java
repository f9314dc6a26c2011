// Stand-in for the DivKit SDK's generated factory o000O0: builds a new o000O00O from its providers' values on each get().
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.images.ImageLoader;
import com.yandex.div.core.view2.oo000o;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class o000O0 implements Factory<o000O00O> {
    private final Provider<ViewContext> viewContextProvider;
    private final Provider<oo000o> oo000oProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<Boolean> valueProvider;

    public o000O0(
            Provider<ViewContext> viewContextProvider,
            Provider<oo000o> oo000oProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<Boolean> valueProvider
    ) {
        this.viewContextProvider = viewContextProvider;
        this.oo000oProvider = oo000oProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.valueProvider = valueProvider;
    }

    public static o000O0 OooO00o(
            Provider<ViewContext> viewContextProvider,
            Provider<oo000o> oo000oProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<Boolean> valueProvider
    ) {
        return new o000O0(viewContextProvider, oo000oProvider, imageLoaderProvider, valueProvider);
    }

    @Override
    public o000O00O get() {
        return new o000O00O(
                viewContextProvider.get(),
                oo000oProvider.get(),
                imageLoaderProvider.get(),
                valueProvider.get()
        );
    }
}
