// Stand-in for the DivKit SDK's type OooOOO0: keeps what its graph factory builds it from.
package com.yandex.div.internal.viewpool;

import com.yandex.div.histogram.OooO0O0;

public class OooOOO0 {
    public final OooO0O0 oooO0O0;

    public OooOOO0(OooO0O0 oooO0O0) {
        this.oooO0O0 = oooO0O0;
    }
}
