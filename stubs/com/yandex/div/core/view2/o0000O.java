// Stand-in for the DivKit SDK's generated factory o0000O: builds a new DivBinder from its providers' values on each get().
package com.yandex.div.core.view2;

import android.content.Context;

import com.yandex.div.internal.viewpool.OooOOOO;
import com.yandex.div.internal.viewpool.OooOo;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class o0000O implements Factory<DivBinder> {
    private final Provider<Context> contextProvider;
    private final Provider<OooOOOO> oooOOOOProvider;
    private final Provider<o0ooOOo> o0ooOOoProvider;
    private final Provider<OooOo> oooOoProvider;

    public o0000O(
            Provider<Context> contextProvider,
            Provider<OooOOOO> oooOOOOProvider,
            Provider<o0ooOOo> o0ooOOoProvider,
            Provider<OooOo> oooOoProvider
    ) {
        this.contextProvider = contextProvider;
        this.oooOOOOProvider = oooOOOOProvider;
        this.o0ooOOoProvider = o0ooOOoProvider;
        this.oooOoProvider = oooOoProvider;
    }

    public static o0000O OooO00o(
            Provider<Context> contextProvider,
            Provider<OooOOOO> oooOOOOProvider,
            Provider<o0ooOOo> o0ooOOoProvider,
            Provider<OooOo> oooOoProvider
    ) {
        return new o0000O(contextProvider, oooOOOOProvider, o0ooOOoProvider, oooOoProvider);
    }

    @Override
    public DivBinder get() {
        return new DivBinder(
                contextProvider.get(),
                oooOOOOProvider.get(),
                o0ooOOoProvider.get(),
                oooOoProvider.get()
        );
    }
}
