// Stand-in for the DivKit SDK's generated factory OooOO0: builds a new o00O0O from its providers' values on each get().
package com.yandex.div.core.dagger;

import com.yandex.div.core.font.FontLoader;
import com.yandex.div.internal.widget.tabs.o00O0O;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OooOO0 implements Factory<o00O0O> {
    private final Provider<FontLoader> fontLoaderProvider;

    public OooOO0(Provider<FontLoader> fontLoaderProvider) {
        this.fontLoaderProvider = fontLoaderProvider;
    }

    public static OooOO0 OooO00o(Provider<FontLoader> fontLoaderProvider) {
        return new OooOO0(fontLoaderProvider);
    }

    @Override
    public o00O0O get() {
        return new o00O0O(fontLoaderProvider.get());
    }
}
