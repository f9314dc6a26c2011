// Stand-in for the DivKit SDK's type OooO00o: keeps what its graph factory builds it from.
package com.yandex.div.histogram.reporter;

public class OooO00o {
    public final OooO0O0 oooO0O0;

    public OooO00o(OooO0O0 oooO0O0) {
        this.oooO0O0 = oooO0O0;
    }
}
