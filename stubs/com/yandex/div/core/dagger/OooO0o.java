// Stand-in for the DivKit SDK's generated factory OooO0o: builds a new o00O00O from its providers' values on each get().
package com.yandex.div.core.dagger;

import com.yandex.div.core.RenderHelper;
import com.yandex.div.core.ViewHelper;
import com.yandex.div.core.extension.Extension;
import com.yandex.div.core.o00O00O;
import com.yandex.div.core.view2.Oooo0;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OooO0o implements Factory<o00O00O> {
    private final Provider<Oooo0> oooo0Provider;
    private final Provider<RenderHelper> renderHelperProvider;
    private final Provider<ViewHelper> viewHelperProvider;
    private final Provider<Extension> extensionProvider;

    public OooO0o(
            Provider<Oooo0> oooo0Provider,
            Provider<RenderHelper> renderHelperProvider,
            Provider<ViewHelper> viewHelperProvider,
            Provider<Extension> extensionProvider
    ) {
        this.oooo0Provider = oooo0Provider;
        this.renderHelperProvider = renderHelperProvider;
        this.viewHelperProvider = viewHelperProvider;
        this.extensionProvider = extensionProvider;
    }

    public static OooO0o OooO00o(
            Provider<Oooo0> oooo0Provider,
            Provider<RenderHelper> renderHelperProvider,
            Provider<ViewHelper> viewHelperProvider,
            Provider<Extension> extensionProvider
    ) {
        return new OooO0o(oooo0Provider, renderHelperProvider, viewHelperProvider, extensionProvider);
    }

    @Override
    public o00O00O get() {
        return new o00O00O(
                oooo0Provider.get(),
                renderHelperProvider.get(),
                viewHelperProvider.get(),
                extensionProvider.get()
        );
    }
}
