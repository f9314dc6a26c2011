// Stand-in for the DivKit SDK's type OooO: keeps what its graph factory builds it from.
package com.yandex.div.core.view2.state;

public class OooO {
    public final boolean flag;
    public final OooO00o oooO00o;
    public final OooO0OO oooO0OO;

    public OooO(boolean flag, OooO00o oooO00o, OooO0OO oooO0OO) {
        this.flag = flag;
        this.oooO00o = oooO00o;
        this.oooO0OO = oooO0OO;
    }
}
