// Stand-in for the DivKit SDK's generated factory OooO: creates a RenderScript for the child graph's theme wrapper on each get().
package com.yandex.div.core.dagger;

import android.renderscript.RenderScript;
import android.view.ContextThemeWrapper;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OooO implements Factory<RenderScript> {
    private final Provider<ContextThemeWrapper> contextThemeWrapperProvider;

    public OooO(Provider<ContextThemeWrapper> contextThemeWrapperProvider) {
        this.contextThemeWrapperProvider = contextThemeWrapperProvider;
    }

    public static OooO OooO00o(Provider<ContextThemeWrapper> contextThemeWrapperProvider) {
        return new OooO(contextThemeWrapperProvider);
    }

    @Override
    public RenderScript get() {
        return RenderScript.create(contextThemeWrapperProvider.get());
    }
}
