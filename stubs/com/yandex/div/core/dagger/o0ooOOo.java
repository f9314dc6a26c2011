// Stand-in for the DivKit SDK's generated factory o0ooOOo: builds a new OooO0O0 from its providers' values on each get().
package com.yandex.div.core.dagger;

import com.yandex.div.histogram.Oooo0;
import com.yandex.div.histogram.o00oO0o;
import com.yandex.div.histogram.o0OoOo0;
import com.yandex.div.histogram.reporter.OooO0O0;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class o0ooOOo implements Factory<OooO0O0> {
    private final Provider<o0OoOo0> o0OoOo0Provider;
    private final Provider<o00oO0o> o00oO0oProvider;
    private final Provider<Oooo0> oooo0Provider;

    public o0ooOOo(
            Provider<o0OoOo0> o0OoOo0Provider,
            Provider<o00oO0o> o00oO0oProvider,
            Provider<Oooo0> oooo0Provider
    ) {
        this.o0OoOo0Provider = o0OoOo0Provider;
        this.o00oO0oProvider = o00oO0oProvider;
        this.oooo0Provider = oooo0Provider;
    }

    public static o0ooOOo OooO00o(
            Provider<o0OoOo0> o0OoOo0Provider,
            Provider<o00oO0o> o00oO0oProvider,
            Provider<Oooo0> oooo0Provider
    ) {
        return new o0ooOOo(o0OoOo0Provider, o00oO0oProvider, oooo0Provider);
    }

    @Override
    public OooO0O0 get() {
        return new OooO0O0(o0OoOo0Provider.get(), o00oO0oProvider.get(), oooo0Provider.get());
    }
}
