// Stand-in for the DivKit SDK's generated factory OooOOO: builds a new ActionReporter from its providers' values on each get().
package com.yandex.div.core.view2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OooOOO implements Factory<ActionReporter> {
    private final Provider<Boolean> valueProvider;

    public OooOOO(Provider<Boolean> valueProvider) {
        this.valueProvider = valueProvider;
    }

    public static OooOOO OooO00o(Provider<Boolean> valueProvider) {
        return new OooOOO(valueProvider);
    }

    @Override
    public ActionReporter get() {
        return new ActionReporter(valueProvider.get());
    }
}
