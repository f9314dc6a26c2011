// Stand-in for the DivKit SDK's generated factory OooO0o: builds a new OooO0OO from its providers' values on each get().
package com.yandex.div.core.view2.state;

import com.yandex.div.core.view2.Div2View;
import com.yandex.div.core.view2.DivView;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OooO0o implements Factory<OooO0OO> {
    private final Provider<Div2View> div2ViewProvider;
    private final Provider<DivView> divViewProvider;

    public OooO0o(Provider<Div2View> div2ViewProvider, Provider<DivView> divViewProvider) {
        this.div2ViewProvider = div2ViewProvider;
        this.divViewProvider = divViewProvider;
    }

    public static OooO0o OooO00o(Provider<Div2View> div2ViewProvider, Provider<DivView> divViewProvider) {
        return new OooO0o(div2ViewProvider, divViewProvider);
    }

    @Override
    public OooO0OO get() {
        return new OooO0OO(div2ViewProvider.get(), divViewProvider);
    }
}
