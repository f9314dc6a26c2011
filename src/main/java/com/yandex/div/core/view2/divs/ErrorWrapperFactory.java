/*
 * Dagger factory that makes an ErrorWrapper from an ImageLoader: get resolves the stored provider,
 * and newInstance hands the loader to the ErrorWrapper constructor. Its output is one of the
 * inputs to ViewContextFactory.
 */
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.images.ImageLoader;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ErrorWrapperFactory implements Factory<ErrorWrapper> {
    public final Provider<ImageLoader> imageLoaderProvider;

    public ErrorWrapperFactory(
        Provider<ImageLoader> imageLoaderProvider
    ) {
        this.imageLoaderProvider = imageLoaderProvider;
    }

    public static ErrorWrapperFactory create(
        Provider<ImageLoader> imageLoaderProvider
    ) {
        return new ErrorWrapperFactory(
            imageLoaderProvider
        );
    }

    public static ErrorWrapper newInstance(
        ImageLoader imageLoader
    ) {
        return new ErrorWrapper(
            imageLoader
        );
    }

    /**
     * Builds a new ErrorWrapper on every call; sharing of the ImageLoader depends on its provider.
     */
    @Override
    public ErrorWrapper get() {
        return newInstance(
            imageLoaderProvider.get()
        );
    }
}
