// Stand-in for the DivKit SDK's provider of the OooOo value o0ooOOo: reads it from the object the app handed in.
package com.yandex.div.core;

import com.yandex.div.core.downloader.OooO0o;

public final class o0ooOOo {
    private o0ooOOo() {
    }

    public static OooO0o OooO00o(OooOo module) {
        return module.o0ooOOo;
    }
}
