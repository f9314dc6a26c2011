// Stand-in for the DivKit SDK's type OooOOOO: keeps what its graph factory builds it from.
package com.yandex.div.internal.viewpool;

public class OooOOOO {
    public final boolean flag;
    public final OooOo00 oooOo00;
    public final OooOOO0 oooOOO0;

    public OooOOOO(boolean flag, OooOo00 oooOo00, OooOOO0 oooOOO0) {
        this.flag = flag;
        this.oooOo00 = oooOo00;
        this.oooOOO0 = oooOOO0;
    }
}
