// Stand-in for the DivKit SDK's generated factory o000oOoO: builds a new Oooo0 on each get().
package com.yandex.div.histogram;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class o000oOoO implements Factory<Oooo0> {
    public o000oOoO() {
    }

    public static o000oOoO OooO00o() {
        return new o000oOoO();
    }

    @Override
    public Oooo0 get() {
        return new Oooo0();
    }
}
