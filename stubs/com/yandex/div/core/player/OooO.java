// Stand-in for the DivKit SDK's generated factory OooO: builds a new OooO0o from its providers' values on each get().
package com.yandex.div.core.player;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OooO implements Factory<OooO0o> {
    private final Provider<Player> playerProvider;

    public OooO(Provider<Player> playerProvider) {
        this.playerProvider = playerProvider;
    }

    public static OooO OooO00o(Provider<Player> playerProvider) {
        return new OooO(playerProvider);
    }

    @Override
    public OooO0o get() {
        return new OooO0o(playerProvider.get());
    }
}
