// Stand-in for the DivKit SDK's generated factory o000oOoO: builds a new OooO00o from its providers' values on each get().
package com.yandex.div.core.dagger;

import com.yandex.div.histogram.reporter.OooO00o;
import com.yandex.div.histogram.reporter.OooO0O0;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class o000oOoO implements Factory<OooO00o> {
    private final Provider<OooO0O0> oooO0O0Provider;

    public o000oOoO(Provider<OooO0O0> oooO0O0Provider) {
        this.oooO0O0Provider = oooO0O0Provider;
    }

    public static o000oOoO OooO00o(Provider<OooO0O0> oooO0O0Provider) {
        return new o000oOoO(oooO0O0Provider);
    }

    @Override
    public OooO00o get() {
        return new OooO00o(oooO0O0Provider.get());
    }
}
