// Stand-in for the DivKit SDK's type OooOo00: keeps what its graph factory builds it from.
package com.yandex.div.internal.viewpool;

public class OooOo00 {
    public final boolean flag;
    public final OooO0O0 oooO0O0;

    public OooOo00(boolean flag, OooO0O0 oooO0O0) {
        this.flag = flag;
        this.oooO0O0 = oooO0O0;
    }

    /** The value the configuration hands the view pool (type only). */
    public static class OooO0O0 {
    }
}
