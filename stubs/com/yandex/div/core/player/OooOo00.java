// Stand-in for the DivKit SDK's generated factory OooOo00: builds a new Player on each get().
package com.yandex.div.core.player;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OooOo00 implements Factory<Player> {
    public OooOo00() {
    }

    public static OooOo00 OooO00o() {
        return new OooOo00();
    }

    @Override
    public Player get() {
        return new Player();
    }
}
