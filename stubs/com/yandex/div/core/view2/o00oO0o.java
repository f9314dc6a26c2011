// Stand-in for the DivKit SDK's generated factory o00oO0o: builds a new oo000o from its providers' values on each get().
package com.yandex.div.core.view2;

import com.yandex.div.core.font.FontLoader;

import dagger.internal.Factory;

import java.util.Map;

import javax.inject.Provider;

public final class o00oO0o implements Factory<oo000o> {
    private final Provider<Map<String, ? extends FontLoader>> mapProvider;
    private final Provider<FontLoader> fontLoaderProvider;

    public o00oO0o(
            Provider<Map<String, ? extends FontLoader>> mapProvider,
            Provider<FontLoader> fontLoaderProvider
    ) {
        this.mapProvider = mapProvider;
        this.fontLoaderProvider = fontLoaderProvider;
    }

    public static o00oO0o OooO00o(
            Provider<Map<String, ? extends FontLoader>> mapProvider,
            Provider<FontLoader> fontLoaderProvider
    ) {
        return new o00oO0o(mapProvider, fontLoaderProvider);
    }

    @Override
    public oo000o get() {
        return new oo000o(mapProvider.get(), fontLoaderProvider.get());
    }
}
