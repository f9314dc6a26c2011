// Stand-in for the DivKit SDK's generated factory o000OO00: builds a new o000O on each get().
package com.yandex.div.core.view2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class o000OO00 implements Factory<o000O> {
    public o000OO00() {
    }

    public static o000OO00 OooO00o() {
        return new o000OO00();
    }

    @Override
    public o000O get() {
        return new o000O();
    }
}
