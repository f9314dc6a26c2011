// Stand-in for the DivKit SDK's generated factory Oooo0: builds a new Oooo000 from its providers' values on each get().
package com.yandex.div.core.view2.divs.widgets;

import com.yandex.div.core.extension.Extension;
import com.yandex.div.core.view2.Div2View;
import com.yandex.div.core.view2.Renderer;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Oooo0 implements Factory<Oooo000> {
    private final Provider<Div2View> div2ViewProvider;
    private final Provider<Renderer> rendererProvider;
    private final Provider<com.yandex.div.core.view2.Oooo0> oooo0Provider;
    private final Provider<Extension> extensionProvider;

    public Oooo0(
            Provider<Div2View> div2ViewProvider,
            Provider<Renderer> rendererProvider,
            Provider<com.yandex.div.core.view2.Oooo0> oooo0Provider,
            Provider<Extension> extensionProvider
    ) {
        this.div2ViewProvider = div2ViewProvider;
        this.rendererProvider = rendererProvider;
        this.oooo0Provider = oooo0Provider;
        this.extensionProvider = extensionProvider;
    }

    public static Oooo0 OooO00o(
            Provider<Div2View> div2ViewProvider,
            Provider<Renderer> rendererProvider,
            Provider<com.yandex.div.core.view2.Oooo0> oooo0Provider,
            Provider<Extension> extensionProvider
    ) {
        return new Oooo0(div2ViewProvider, rendererProvider, oooo0Provider, extensionProvider);
    }

    @Override
    public Oooo000 get() {
        return new Oooo000(
                div2ViewProvider.get(),
                rendererProvider.get(),
                oooo0Provider.get(),
                extensionProvider.get()
        );
    }
}
