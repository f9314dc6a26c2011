/*
 * Dagger factory that produces AdFormat objects from six stored providers. get resolves each
 * provider and hands the values to newInstance, which calls the AdFormat constructor in the same
 * order, while create simply wraps the factory constructor. The Boolean flag is unboxed on the
 * way, so a provider returning null makes get throw a NullPointerException.
 */
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.Executor;
import com.yandex.div.core.expression.variables.ExpressionVariables;
import com.yandex.div.core.font.FontLoader;
import com.yandex.div.core.view2.errors.ErrorCollector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class TouchTrackerHolder implements Factory<AdFormat> {
    public final Provider<ViewContext> viewContextProvider;
    public final Provider<Executor> executorProvider;
    public final Provider<FontLoader> fontLoaderProvider;
    /**
     * Typed as ExpressionVariables although named for a variable controller; it is forwarded
     * unchanged as the fourth AdFormat argument.
     */
    public final Provider<ExpressionVariables> variableControllerProvider;
    public final Provider<ErrorCollector> errorCollectorProvider;
    /**
     * Boxed because Provider is generic; get converts it to the primitive boolean that newInstance
     * expects.
     */
    public final Provider<Boolean> isEnabledProvider;

    /**
     * Keeps the providers only; nothing is resolved until get runs.
     */
    public TouchTrackerHolder(
        Provider<ViewContext> viewContextProvider,
        Provider<Executor> executorProvider,
        Provider<FontLoader> fontLoaderProvider,
        Provider<ExpressionVariables> variableControllerProvider,
        Provider<ErrorCollector> errorCollectorProvider,
        Provider<Boolean> isEnabledProvider
    ) {
        this.viewContextProvider = viewContextProvider;
        this.executorProvider = executorProvider;
        this.fontLoaderProvider = fontLoaderProvider;
        this.variableControllerProvider = variableControllerProvider;
        this.errorCollectorProvider = errorCollectorProvider;
        this.isEnabledProvider = isEnabledProvider;
    }

    public static TouchTrackerHolder create(
        Provider<ViewContext> viewContextProvider,
        Provider<Executor> executorProvider,
        Provider<FontLoader> fontLoaderProvider,
        Provider<ExpressionVariables> variableControllerProvider,
        Provider<ErrorCollector> errorCollectorProvider,
        Provider<Boolean> isEnabledProvider
    ) {
        return new TouchTrackerHolder(
            viewContextProvider,
            executorProvider,
            fontLoaderProvider,
            variableControllerProvider,
            errorCollectorProvider,
            isEnabledProvider
        );
    }

    /**
     * Takes already resolved values, so code outside injection can build an AdFormat with a plain
     * true or false flag.
     */
    public static AdFormat newInstance(
        ViewContext viewContext,
        Executor executor,
        FontLoader fontLoader,
        ExpressionVariables variableController,
        ErrorCollector errorCollector,
        boolean isEnabled
    ) {
        return new AdFormat(
            viewContext,
            executor,
            fontLoader,
            variableController,
            errorCollector,
            isEnabled
        );
    }

    @Override
    public AdFormat get() {
        return newInstance(
            viewContextProvider.get(),
            executorProvider.get(),
            fontLoaderProvider.get(),
            variableControllerProvider.get(),
            errorCollectorProvider.get(),
            isEnabledProvider.get().booleanValue()
        );
    }
}
