// Stand-in for the DivKit SDK's type Tooltip: keeps what its graph factory builds it from.
package com.yandex.div.core.tooltip;

import com.yandex.div.core.o00O00O;
import com.yandex.div.core.oo00o;
import com.yandex.div.core.view2.OooO;
import com.yandex.div.core.view2.Renderer;
import com.yandex.div.core.view2.errors.ErrorCollector;

import javax.inject.Provider;

public class Tooltip {
    public final Provider<OooO> oooOProvider;
    public final oo00o oo00o;
    public final Renderer renderer;
    public final o00O00O o00O00O;
    public final ErrorCollector errorCollector;

    public Tooltip(
            Provider<OooO> oooOProvider,
            oo00o oo00o,
            Renderer renderer,
            o00O00O o00O00O,
            ErrorCollector errorCollector
    ) {
        this.oooOProvider = oooOProvider;
        this.oo00o = oo00o;
        this.renderer = renderer;
        this.o00O00O = o00O00O;
        this.errorCollector = errorCollector;
    }
}
