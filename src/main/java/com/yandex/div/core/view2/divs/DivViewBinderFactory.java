/*
 * Dagger factory for DivViewBinder, combining a ViewContext with binding, render and view helpers
 * and an Extension. get resolves all five stored providers in declaration order and passes them to
 * newInstance, which calls the DivViewBinder constructor in the same order. create and the
 * constructor both just store the providers, so building the factory does no work itself.
 */
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.BindingHelper;
import com.yandex.div.core.RenderHelper;
import com.yandex.div.core.ViewHelper;
import com.yandex.div.core.extension.Extension;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class DivViewBinderFactory implements Factory<DivViewBinder> {
    public final Provider<ViewContext> viewContextProvider;
    public final Provider<BindingHelper> bindingHelperProvider;
    public final Provider<RenderHelper> renderHelperProvider;
    public final Provider<ViewHelper> viewHelperProvider;
    /**
     * The same Extension type also feeds ViewContextFactory, so a DivViewBinder receives an
     * extension both directly and through its ViewContext; whether these are one object depends on
     * provider scoping.
     */
    public final Provider<Extension> extensionProvider;

    public DivViewBinderFactory(
        Provider<ViewContext> viewContextProvider,
        Provider<BindingHelper> bindingHelperProvider,
        Provider<RenderHelper> renderHelperProvider,
        Provider<ViewHelper> viewHelperProvider,
        Provider<Extension> extensionProvider
    ) {
        this.viewContextProvider = viewContextProvider;
        this.bindingHelperProvider = bindingHelperProvider;
        this.renderHelperProvider = renderHelperProvider;
        this.viewHelperProvider = viewHelperProvider;
        this.extensionProvider = extensionProvider;
    }

    public static DivViewBinderFactory create(
        Provider<ViewContext> viewContextProvider,
        Provider<BindingHelper> bindingHelperProvider,
        Provider<RenderHelper> renderHelperProvider,
        Provider<ViewHelper> viewHelperProvider,
        Provider<Extension> extensionProvider
    ) {
        return new DivViewBinderFactory(
            viewContextProvider,
            bindingHelperProvider,
            renderHelperProvider,
            viewHelperProvider,
            extensionProvider
        );
    }

    /**
     * Bypasses providers entirely, so callers holding resolved helpers can build a DivViewBinder
     * directly.
     */
    public static DivViewBinder newInstance(
        ViewContext viewContext,
        BindingHelper bindingHelper,
        RenderHelper renderHelper,
        ViewHelper viewHelper,
        Extension extension
    ) {
        return new DivViewBinder(
            viewContext,
            bindingHelper,
            renderHelper,
            viewHelper,
            extension
        );
    }

    @Override
    public DivViewBinder get() {
        return newInstance(
            viewContextProvider.get(),
            bindingHelperProvider.get(),
            renderHelperProvider.get(),
            viewHelperProvider.get(),
            extensionProvider.get()
        );
    }
}
