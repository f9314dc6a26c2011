// Stand-in for the DivKit SDK's per-view graph interface: what a Div2View reads from its graph and the builder it makes it with.
package com.yandex.div.core.dagger;

import com.yandex.div.core.view2.Div2View;
import com.yandex.div.core.view2.errors.ErrorCollector;
import com.yandex.div.core.view2.errors.Oooo000;
import com.yandex.div.core.view2.o00;
import com.yandex.div.core.view2.o0000OO0;
import com.yandex.div.core.view2.o00Oo0;
import com.yandex.div.core.view2.state.OooO;
import com.yandex.div.core.view2.state.OooOO0;

public interface OooOOOO {
    o00Oo0 OooO00o();

    OooOO0 OooO0O0();

    Oooo000 OooO0OO();

    OooO OooO0Oo();

    o0000OO0 OooO0o();

    ErrorCollector OooO0o0();

    com.yandex.div.core.view2.divs.widgets.Oooo000 OooO0oO();

    o00 OooO0oo();

    interface OooO00o {
        OooO00o OooO00o(Div2View view);

        OooOOOO build();
    }
}
