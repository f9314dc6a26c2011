// Stand-in for the DivKit SDK's type o00Oo0: keeps what its graph factory builds it from.
package com.yandex.div.core.view2;

import android.view.ContextThemeWrapper;

public class o00Oo0 {
    public final ContextThemeWrapper contextThemeWrapper;
    public final o0000OO0 o0000OO0;

    public o00Oo0(ContextThemeWrapper contextThemeWrapper, o0000OO0 o0000OO0) {
        this.contextThemeWrapper = contextThemeWrapper;
        this.o0000OO0 = o0000OO0;
    }
}
