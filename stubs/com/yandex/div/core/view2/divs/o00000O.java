// Stand-in for the DivKit SDK's generated factory o00000O: builds a new o00000O0 from its providers' values on each get().
package com.yandex.div.core.view2.divs;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class o00000O implements Factory<o00000O0> {
    private final Provider<ViewContext> viewContextProvider;
    private final Provider<TouchTracker> touchTrackerProvider;

    public o00000O(Provider<ViewContext> viewContextProvider, Provider<TouchTracker> touchTrackerProvider) {
        this.viewContextProvider = viewContextProvider;
        this.touchTrackerProvider = touchTrackerProvider;
    }

    public static o00000O OooO00o(
            Provider<ViewContext> viewContextProvider,
            Provider<TouchTracker> touchTrackerProvider
    ) {
        return new o00000O(viewContextProvider, touchTrackerProvider);
    }

    @Override
    public o00000O0 get() {
        return new o00000O0(viewContextProvider.get(), touchTrackerProvider.get());
    }
}
