// Stand-in for the DivKit SDK's type OooO0OO: keeps what its graph factory builds it from.
package com.yandex.div.core.state;

import com.yandex.div.state.StateStore;

public class OooO0OO {
    public final StateStore stateStore;
    public final DivStateCache divStateCache;

    public OooO0OO(StateStore stateStore, DivStateCache divStateCache) {
        this.stateStore = stateStore;
        this.divStateCache = divStateCache;
    }
}
