// Stand-in for the DivKit SDK's type ActivityHelper: keeps what its graph factory builds it from.
package com.yandex.div.core.view2;

import com.yandex.div.core.OooOOO0;

import java.util.concurrent.ExecutorService;

public class ActivityHelper {
    public final OooOOO0 oooOOO0;
    public final ExecutorService executorService;

    public ActivityHelper(OooOOO0 oooOOO0, ExecutorService executorService) {
        this.oooOOO0 = oooOOO0;
        this.executorService = executorService;
    }
}
