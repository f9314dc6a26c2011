// Stand-in for the DivKit SDK's generated factory o0OOO0o: builds a new o0ooOOo on each get().
package com.yandex.div.core.view2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class o0OOO0o implements Factory<o0ooOOo> {
    public o0OOO0o() {
    }

    public static o0OOO0o OooO00o() {
        return new o0OOO0o();
    }

    @Override
    public o0ooOOo get() {
        return new o0ooOOo();
    }
}
