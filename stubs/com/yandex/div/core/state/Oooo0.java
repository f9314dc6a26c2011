// Stand-in for the DivKit SDK's generated factory Oooo0: builds a new DivStateCache on each get().
package com.yandex.div.core.state;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class Oooo0 implements Factory<DivStateCache> {
    public Oooo0() {
    }

    public static Oooo0 OooO00o() {
        return new Oooo0();
    }

    @Override
    public DivStateCache get() {
        return new DivStateCache();
    }
}
