// Stand-in for the DivKit SDK's generated factory OooOO0O: builds a new ErrorCollector on each get().
package com.yandex.div.core.view2.errors;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OooOO0O implements Factory<ErrorCollector> {
    public OooOO0O() {
    }

    public static OooOO0O OooO00o() {
        return new OooOO0O();
    }

    @Override
    public ErrorCollector get() {
        return new ErrorCollector();
    }
}
