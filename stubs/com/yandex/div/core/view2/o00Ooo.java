// Stand-in for the DivKit SDK's generated factory o00Ooo: builds a new o00Oo0 from its providers' values on each get().
package com.yandex.div.core.view2;

import android.view.ContextThemeWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class o00Ooo implements Factory<o00Oo0> {
    private final Provider<ContextThemeWrapper> contextThemeWrapperProvider;
    private final Provider<o0000OO0> o0000OO0Provider;

    public o00Ooo(
            Provider<ContextThemeWrapper> contextThemeWrapperProvider,
            Provider<o0000OO0> o0000OO0Provider
    ) {
        this.contextThemeWrapperProvider = contextThemeWrapperProvider;
        this.o0000OO0Provider = o0000OO0Provider;
    }

    public static o00Ooo OooO00o(
            Provider<ContextThemeWrapper> contextThemeWrapperProvider,
            Provider<o0000OO0> o0000OO0Provider
    ) {
        return new o00Ooo(contextThemeWrapperProvider, o0000OO0Provider);
    }

    @Override
    public o00Oo0 get() {
        return new o00Oo0(contextThemeWrapperProvider.get(), o0000OO0Provider.get());
    }
}
