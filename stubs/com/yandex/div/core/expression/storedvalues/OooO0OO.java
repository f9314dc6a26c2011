// Stand-in for the DivKit SDK's generated factory OooO0OO: builds a new OooO0O0 on each get().
package com.yandex.div.core.expression.storedvalues;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OooO0OO implements Factory<OooO0O0> {
    public OooO0OO() {
    }

    public static OooO0OO OooO00o() {
        return new OooO0OO();
    }

    @Override
    public OooO0O0 get() {
        return new OooO0O0();
    }
}
