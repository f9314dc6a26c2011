// Stand-in for the DivKit SDK's root graph interface: what the app reads from the root and the builder it makes it with.
package com.yandex.div.core.dagger;

import android.content.Context;

import com.yandex.div.core.o000OOo0;
import com.yandex.div.histogram.oo000o;

public interface o0OoOo0 {
    oo000o OooO00o();

    OooO0O0.OooO00o OooO0O0();

    interface OooO00o {
        OooO00o OooO00o(o000OOo0 dependencies);

        OooO00o OooO0O0(Context context);

        o0OoOo0 build();
    }
}
