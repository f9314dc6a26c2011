/*
 * Dagger factory that assembles a ViewContext from five collaborators: an ErrorWrapper, a Tooltip,
 * an Extension, a TooltipController and an ActionReporter. get resolves all five stored providers
 * and passes them to newInstance, which calls the ViewContext constructor in the same order.
 * ViewContext is in turn an input to most of the other factories in this package.
 */
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.extension.Extension;
import com.yandex.div.core.tooltip.Tooltip;
import com.yandex.div.core.view2.ActionReporter;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ViewContextFactory implements Factory<ViewContext> {
    /**
     * ErrorWrapper is itself produced by ErrorWrapperFactory, from an ImageLoader.
     */
    public final Provider<ErrorWrapper> errorWrapperProvider;
    public final Provider<Tooltip> tooltipProvider;
    public final Provider<Extension> extensionProvider;
    /**
     * TooltipController arrives through its own provider; TooltipControllerFactory builds it from
     * a TooltipHost.
     */
    public final Provider<TooltipController> tooltipControllerProvider;
    public final Provider<ActionReporter> actionReporterProvider;

    public ViewContextFactory(
        Provider<ErrorWrapper> errorWrapperProvider,
        Provider<Tooltip> tooltipProvider,
        Provider<Extension> extensionProvider,
        Provider<TooltipController> tooltipControllerProvider,
        Provider<ActionReporter> actionReporterProvider
    ) {
        this.errorWrapperProvider = errorWrapperProvider;
        this.tooltipProvider = tooltipProvider;
        this.extensionProvider = extensionProvider;
        this.tooltipControllerProvider = tooltipControllerProvider;
        this.actionReporterProvider = actionReporterProvider;
    }

    public static ViewContextFactory create(
        Provider<ErrorWrapper> errorWrapperProvider,
        Provider<Tooltip> tooltipProvider,
        Provider<Extension> extensionProvider,
        Provider<TooltipController> tooltipControllerProvider,
        Provider<ActionReporter> actionReporterProvider
    ) {
        return new ViewContextFactory(
            errorWrapperProvider,
            tooltipProvider,
            extensionProvider,
            tooltipControllerProvider,
            actionReporterProvider
        );
    }

    public static ViewContext newInstance(
        ErrorWrapper errorWrapper,
        Tooltip tooltip,
        Extension extension,
        TooltipController tooltipController,
        ActionReporter actionReporter
    ) {
        return new ViewContext(
            errorWrapper,
            tooltip,
            extension,
            tooltipController,
            actionReporter
        );
    }

    /**
     * Each call builds a new ViewContext; a provider that throws stops construction before the
     * ViewContext constructor runs.
     */
    @Override
    public ViewContext get() {
        return newInstance(
            errorWrapperProvider.get(),
            tooltipProvider.get(),
            extensionProvider.get(),
            tooltipControllerProvider.get(),
            actionReporterProvider.get()
        );
    }
}
