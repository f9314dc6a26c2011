// Stand-in for the DivKit SDK's generated factory o0O0O00: builds a new oo0o0Oo from its providers' values on each get().
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.images.ImageLoader;
import com.yandex.div.core.view2.ActivityHelper;
import com.yandex.div.core.view2.errors.ErrorCollector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class o0O0O00 implements Factory<oo0o0Oo> {
    private final Provider<ViewContext> viewContextProvider;
    private final Provider<ImageLoader> imageLoaderProvider;
    private final Provider<ActivityHelper> activityHelperProvider;
    private final Provider<ErrorCollector> errorCollectorProvider;

    public o0O0O00(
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

    public static o0O0O00 OooO00o(
            Provider<ViewContext> viewContextProvider,
            Provider<ImageLoader> imageLoaderProvider,
            Provider<ActivityHelper> activityHelperProvider,
            Provider<ErrorCollector> errorCollectorProvider
    ) {
        return new o0O0O00(
                viewContextProvider,
                imageLoaderProvider,
                activityHelperProvider,
                errorCollectorProvider
        );
    }

    @Override
    public oo0o0Oo get() {
        return new oo0o0Oo(
                viewContextProvider.get(),
                imageLoaderProvider.get(),
                activityHelperProvider.get(),
                errorCollectorProvider.get()
        );
    }
}
