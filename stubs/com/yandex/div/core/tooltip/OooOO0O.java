// Stand-in for the DivKit SDK's generated factory OooOO0O: builds a new Tooltip from its providers' values on each get().
package com.yandex.div.core.tooltip;

import com.yandex.div.core.o00O00O;
import com.yandex.div.core.oo00o;
import com.yandex.div.core.view2.OooO;
import com.yandex.div.core.view2.Renderer;
import com.yandex.div.core.view2.errors.ErrorCollector;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OooOO0O implements Factory<Tooltip> {
    private final Provider<OooO> oooOProvider;
    private final Provider<oo00o> oo00oProvider;
    private final Provider<Renderer> rendererProvider;
    private final Provider<o00O00O> o00O00OProvider;
    private final Provider<ErrorCollector> errorCollectorProvider;

    public OooOO0O(
            Provider<OooO> oooOProvider,
            Provider<oo00o> oo00oProvider,
            Provider<Renderer> rendererProvider,
            Provider<o00O00O> o00O00OProvider,
            Provider<ErrorCollector> errorCollectorProvider
    ) {
        this.oooOProvider = oooOProvider;
        this.oo00oProvider = oo00oProvider;
        this.rendererProvider = rendererProvider;
        this.o00O00OProvider = o00O00OProvider;
        this.errorCollectorProvider = errorCollectorProvider;
    }

    public static OooOO0O OooO00o(
            Provider<OooO> oooOProvider,
            Provider<oo00o> oo00oProvider,
            Provider<Renderer> rendererProvider,
            Provider<o00O00O> o00O00OProvider,
            Provider<ErrorCollector> errorCollectorProvider
    ) {
        return new OooOO0O(
                oooOProvider,
                oo00oProvider,
                rendererProvider,
                o00O00OProvider,
                errorCollectorProvider
        );
    }

    @Override
    public Tooltip get() {
        return new Tooltip(
                oooOProvider,
                oo00oProvider.get(),
                rendererProvider.get(),
                o00O00OProvider.get(),
                errorCollectorProvider.get()
        );
    }
}
