/*
 * Dagger factory for ActionBinder with a single dependency: get resolves the stored ViewContext
 * provider and passes it to newInstance, which calls the ActionBinder constructor.
 */
package com.yandex.div.core.view2.divs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActionBinderFactory implements Factory<ActionBinder> {
    public final Provider<ViewContext> viewContextProvider;

    public ActionBinderFactory(
        Provider<ViewContext> viewContextProvider
    ) {
        this.viewContextProvider = viewContextProvider;
    }

    public static ActionBinderFactory create(
        Provider<ViewContext> viewContextProvider
    ) {
        return new ActionBinderFactory(
            viewContextProvider
        );
    }

    public static ActionBinder newInstance(
        ViewContext viewContext
    ) {
        return new ActionBinder(
            viewContext
        );
    }

    /**
     * Resolves the provider on every call, so each call creates a new ActionBinder.
     */
    @Override
    public ActionBinder get() {
        return newInstance(
            viewContextProvider.get()
        );
    }
}
