// Stand-in for the DivKit SDK's provider of the OooOo value o0OOO0o: reads it from the object the app handed in.
package com.yandex.div.core;

import com.yandex.div.core.player.DivPlayerFactory;

public final class o0OOO0o {
    private o0OOO0o() {
    }

    public static DivPlayerFactory OooO00o(OooOo module) {
        return module.o0OOO0o;
    }
}
