// Stand-in for the DivKit SDK's generated factory OooO0o: builds a new DivStateStore from its providers' values on each get().
package com.yandex.div.core.view2.divs;

import com.yandex.android.beacon.BeaconClient;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OooO0o implements Factory<DivStateStore> {
    private final Provider<BeaconClient> beaconClientProvider;
    private final Provider<Boolean> valueProvider;
    private final Provider<Boolean> value2Provider;

    public OooO0o(
            Provider<BeaconClient> beaconClientProvider,
            Provider<Boolean> valueProvider,
            Provider<Boolean> value2Provider
    ) {
        this.beaconClientProvider = beaconClientProvider;
        this.valueProvider = valueProvider;
        this.value2Provider = value2Provider;
    }

    public static OooO0o OooO00o(
            Provider<BeaconClient> beaconClientProvider,
            Provider<Boolean> valueProvider,
            Provider<Boolean> value2Provider
    ) {
        return new OooO0o(beaconClientProvider, valueProvider, value2Provider);
    }

    @Override
    public DivStateStore get() {
        return new DivStateStore(beaconClientProvider.get(), valueProvider.get(), value2Provider.get());
    }
}
