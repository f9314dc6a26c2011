// Stand-in for the DivKit SDK's provider of the OooOo value o00oO0o: reads it from the object the app handed in.
package com.yandex.div.core;

public final class o00oO0o {
    private o00oO0o() {
    }

    public static o000OO0O OooO00o(OooOo module) {
        return module.o00oO0o;
    }
}
