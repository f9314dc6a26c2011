// Stand-in for the DivKit SDK's generated factory o000oOoO: builds a new Oooo000 from its providers' values on each get().
package com.yandex.div.core.view2.errors;

import com.yandex.div.core.view2.o00;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class o000oOoO implements Factory<Oooo000> {
    private final Provider<ErrorCollector> errorCollectorProvider;
    private final Provider<Boolean> valueProvider;
    private final Provider<o00> o00Provider;

    public o000oOoO(
            Provider<ErrorCollector> errorCollectorProvider,
            Provider<Boolean> valueProvider,
            Provider<o00> o00Provider
    ) {
        this.errorCollectorProvider = errorCollectorProvider;
        this.valueProvider = valueProvider;
        this.o00Provider = o00Provider;
    }

    public static o000oOoO OooO00o(
            Provider<ErrorCollector> errorCollectorProvider,
            Provider<Boolean> valueProvider,
            Provider<o00> o00Provider
    ) {
        return new o000oOoO(errorCollectorProvider, valueProvider, o00Provider);
    }

    @Override
    public Oooo000 get() {
        return new Oooo000(errorCollectorProvider.get(), valueProvider.get(), o00Provider.get());
    }
}
