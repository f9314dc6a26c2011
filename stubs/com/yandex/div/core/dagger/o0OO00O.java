// Stand-in for the DivKit SDK's generated factory o0OO00O: builds a new OooOOO0 from its providers' values on each get().
package com.yandex.div.core.dagger;

import com.yandex.div.histogram.OooO0O0;
import com.yandex.div.internal.viewpool.OooOOO0;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class o0OO00O implements Factory<OooOOO0> {
    private final Provider<OooO0O0> oooO0O0Provider;

    public o0OO00O(Provider<OooO0O0> oooO0O0Provider) {
        this.oooO0O0Provider = oooO0O0Provider;
    }

    public static o0OO00O OooO00o(Provider<OooO0O0> oooO0O0Provider) {
        return new o0OO00O(oooO0O0Provider);
    }

    @Override
    public OooOOO0 get() {
        return new OooOOO0(oooO0O0Provider.get());
    }
}
