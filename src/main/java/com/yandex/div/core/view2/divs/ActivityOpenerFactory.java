/*
 * Dagger factory that produces ActivityOpener objects from a ViewContext, an ImageLoader, an
 * ActivityHelper and an ErrorCollector. get resolves the four stored providers in that order and
 * passes the values to newInstance, which calls the ActivityOpener constructor. create is a static
 * wrapper around the factory constructor.
 */
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.images.ImageLoader;
import com.yandex.div.core.view2.ActivityHelper;
import com.yandex.div.core.view2.errors.ErrorCollector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ActivityOpenerFactory implements Factory<ActivityOpener> {
    public final Provider<ViewContext> viewContextProvider;
    public final Provider<ImageLoader> imageLoaderProvider;
    public final Provider<ActivityHelper> activityHelperProvider;
    public final Provider<ErrorCollector> errorCollectorProvider;

    /**
     * Stores the providers only; no dependency is created until get runs, so the factory can be
     * built before its dependencies are ready.
     */
    public ActivityOpenerFactory(
        Provider<ViewContext> viewContextProvider,
        Provider<ImageLoader> imageLoaderProvider,
        Provider<ActivityHelper> activityHelperProvider,
        Provider<ErrorCollector> errorCollectorProvider
    ) {
        this.viewContextProvider = viewContextProvider;
        this.imageLoaderProvider = imageLoaderProvider;
        this.activityHelperProvider = activityHelperProvider;
        this.errorCollectorProvider = errorCollectorProvider;
    }

    public static ActivityOpenerFactory create(
        Provider<ViewContext> viewContextProvider,
        Provider<ImageLoader> imageLoaderProvider,
        Provider<ActivityHelper> activityHelperProvider,
        Provider<ErrorCollector> errorCollectorProvider
    ) {
        return new ActivityOpenerFactory(
            viewContextProvider,
            imageLoaderProvider,
            activityHelperProvider,
            errorCollectorProvider
        );
    }

    public static ActivityOpener newInstance(
        ViewContext viewContext,
        ImageLoader imageLoader,
        ActivityHelper activityHelper,
        ErrorCollector errorCollector
    ) {
        return new ActivityOpener(
            viewContext,
            imageLoader,
            activityHelper,
            errorCollector
        );
    }

    /**
     * Resolves all four providers on each call, so every result is a new ActivityOpener, though
     * the objects inside it may be shared if their providers are scoped.
     */
    @Override
    public ActivityOpener get() {
        return newInstance(
            viewContextProvider.get(),
            imageLoaderProvider.get(),
            activityHelperProvider.get(),
            errorCollectorProvider.get()
        );
    }
}
