// Stand-in for the DivKit SDK's generated factory OooOO0O: builds a new OooOO0 from its providers' values on each get().
package com.yandex.div.core.view2.state;

import com.yandex.div.core.view2.Div2View;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OooOO0O implements Factory<OooOO0> {
    private final Provider<Div2View> div2ViewProvider;

    public OooOO0O(Provider<Div2View> div2ViewProvider) {
        this.div2ViewProvider = div2ViewProvider;
    }

    public static OooOO0O OooO00o(Provider<Div2View> div2ViewProvider) {
        return new OooOO0O(div2ViewProvider);
    }

    @Override
    public OooOO0 get() {
        return new OooOO0(div2ViewProvider.get());
    }
}
