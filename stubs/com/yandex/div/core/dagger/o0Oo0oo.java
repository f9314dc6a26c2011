// Stand-in for the DivKit SDK's generated factory o0Oo0oo: builds a new BeaconClient from its providers' values on each get().
package com.yandex.div.core.dagger;

import android.content.Context;

import com.yandex.android.beacon.BeaconClient;
import com.yandex.android.beacon.BeaconConfiguration;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class o0Oo0oo implements Factory<BeaconClient> {
    private final Provider<Context> contextProvider;
    private final Provider<BeaconConfiguration> beaconConfigurationProvider;

    public o0Oo0oo(
            Provider<Context> contextProvider,
            Provider<BeaconConfiguration> beaconConfigurationProvider
    ) {
        this.contextProvider = contextProvider;
        this.beaconConfigurationProvider = beaconConfigurationProvider;
    }

    public static o0Oo0oo OooO00o(
            Provider<Context> contextProvider,
            Provider<BeaconConfiguration> beaconConfigurationProvider
    ) {
        return new o0Oo0oo(contextProvider, beaconConfigurationProvider);
    }

    @Override
    public BeaconClient get() {
        return new BeaconClient(contextProvider.get(), beaconConfigurationProvider.get());
    }
}
