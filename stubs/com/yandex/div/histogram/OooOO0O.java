// Stand-in for the DivKit SDK's type OooOO0O: keeps what its graph factory builds it from.
package com.yandex.div.histogram;

import com.yandex.div.histogram.reporter.OooO0O0;

import java.util.concurrent.ExecutorService;

public class OooOO0O {
    public final o0OoOo0 o0OoOo0;
    public final OooO0O0 oooO0O0;
    public final ExecutorService executorService;

    public OooOO0O(o0OoOo0 o0OoOo0, OooO0O0 oooO0O0, ExecutorService executorService) {
        this.o0OoOo0 = o0OoOo0;
        this.oooO0O0 = oooO0O0;
        this.executorService = executorService;
    }
}
