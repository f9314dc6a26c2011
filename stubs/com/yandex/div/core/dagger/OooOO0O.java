// Stand-in for the DivKit SDK's generated factory OooOO0O: gives the Context the child graph builds views in, the builder's theme wrapper, or a new wrapper applying the theme id when the configuration's flag asks for it.
package com.yandex.div.core.dagger;

import android.content.Context;
import android.view.ContextThemeWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OooOO0O implements Factory<Context> {
    private final Provider<ContextThemeWrapper> contextThemeWrapperProvider;
    private final Provider<Integer> themeResIdProvider;
    private final Provider<Boolean> flagProvider;

    public OooOO0O(Provider<ContextThemeWrapper> contextThemeWrapperProvider, Provider<Integer> themeResIdProvider,
            Provider<Boolean> flagProvider) {
        this.contextThemeWrapperProvider = contextThemeWrapperProvider;
        this.themeResIdProvider = themeResIdProvider;
        this.flagProvider = flagProvider;
    }

    public static OooOO0O OooO00o(Provider<ContextThemeWrapper> contextThemeWrapperProvider, Provider<Integer> themeResIdProvider,
            Provider<Boolean> flagProvider) {
        return new OooOO0O(contextThemeWrapperProvider, themeResIdProvider, flagProvider);
    }

    @Override
    public Context get() {
        ContextThemeWrapper base = contextThemeWrapperProvider.get();
        return flagProvider.get() ? new ContextThemeWrapper(base, themeResIdProvider.get()) : base;
    }
}
