// Stand-in for the DivKit SDK's type OooO0O0: keeps what its graph factory builds it from.
package com.yandex.div.histogram.reporter;

import com.yandex.div.histogram.Oooo0;
import com.yandex.div.histogram.o00oO0o;
import com.yandex.div.histogram.o0OoOo0;

public class OooO0O0 {
    public final o0OoOo0 o0OoOo0;
    public final o00oO0o o00oO0o;
    public final Oooo0 oooo0;

    public OooO0O0(o0OoOo0 o0OoOo0, o00oO0o o00oO0o, Oooo0 oooo0) {
        this.o0OoOo0 = o0OoOo0;
        this.o00oO0o = o00oO0o;
        this.oooo0 = oooo0;
    }
}
