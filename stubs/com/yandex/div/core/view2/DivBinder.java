// Stand-in for the DivKit SDK's type DivBinder: keeps what its graph factory builds it from.
package com.yandex.div.core.view2;

import android.content.Context;

import com.yandex.div.internal.viewpool.OooOOOO;
import com.yandex.div.internal.viewpool.OooOo;

public class DivBinder {
    public final Context context;
    public final OooOOOO oooOOOO;
    public final o0ooOOo o0ooOOo;
    public final OooOo oooOo;

    public DivBinder(Context context, OooOOOO oooOOOO, o0ooOOo o0ooOOo, OooOo oooOo) {
        this.context = context;
        this.oooOOOO = oooOOOO;
        this.o0ooOOo = o0ooOOo;
        this.oooOo = oooOo;
    }
}
