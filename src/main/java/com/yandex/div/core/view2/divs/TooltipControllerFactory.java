/*
 * Dagger factory that makes a TooltipController from a TooltipHost: get resolves the single stored
 * provider, and newInstance passes the host to the TooltipController constructor.
 */
package com.yandex.div.core.view2.divs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TooltipControllerFactory implements Factory<TooltipController> {
    public final Provider<TooltipHost> tooltipHostProvider;

    public TooltipControllerFactory(
        Provider<TooltipHost> tooltipHostProvider
    ) {
        this.tooltipHostProvider = tooltipHostProvider;
    }

    public static TooltipControllerFactory create(
        Provider<TooltipHost> tooltipHostProvider
    ) {
        return new TooltipControllerFactory(
            tooltipHostProvider
        );
    }

    public static TooltipController newInstance(
        TooltipHost tooltipHost
    ) {
        return new TooltipController(
            tooltipHost
        );
    }

    /**
     * Makes a new controller per call; whether controllers share one host depends on that
     * provider.
     */
    @Override
    public TooltipController get() {
        return newInstance(
            tooltipHostProvider.get()
        );
    }
}
