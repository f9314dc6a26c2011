// Stand-in for the DivKit SDK's generated factory o000: builds a new o0000OO0 on each get().
package com.yandex.div.core.view2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class o000 implements Factory<o0000OO0> {
    public o000() {
    }

    public static o000 OooO00o() {
        return new o000();
    }

    @Override
    public o0000OO0 get() {
        return new o0000OO0();
    }
}
