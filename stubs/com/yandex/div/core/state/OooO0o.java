// Stand-in for the DivKit SDK's generated factory OooO0o: builds a new OooO0OO from its providers' values on each get().
package com.yandex.div.core.state;

import com.yandex.div.state.StateStore;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OooO0o implements Factory<OooO0OO> {
    private final Provider<StateStore> stateStoreProvider;
    private final Provider<DivStateCache> divStateCacheProvider;

    public OooO0o(Provider<StateStore> stateStoreProvider, Provider<DivStateCache> divStateCacheProvider) {
        this.stateStoreProvider = stateStoreProvider;
        this.divStateCacheProvider = divStateCacheProvider;
    }

    public static OooO0o OooO00o(
            Provider<StateStore> stateStoreProvider,
            Provider<DivStateCache> divStateCacheProvider
    ) {
        return new OooO0o(stateStoreProvider, divStateCacheProvider);
    }

    @Override
    public OooO0OO get() {
        return new OooO0OO(stateStoreProvider.get(), divStateCacheProvider.get());
    }
}
