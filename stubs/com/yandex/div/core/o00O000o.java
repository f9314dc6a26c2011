// Stand-in for the DivKit SDK's provider of the o000OOo0 value o00O000o: reads it from the object the app handed in.
package com.yandex.div.core;

import com.yandex.android.beacon.BeaconConfiguration;

import dagger.internal.Factory;

public final class o00O000o implements Factory<BeaconConfiguration> {
    private final o000OOo0 module;

    public o00O000o(o000OOo0 module) {
        this.module = module;
    }

    public static o00O000o OooO00o(o000OOo0 module) {
        return new o00O000o(module);
    }

    @Override
    public BeaconConfiguration get() {
        return module.o00O000o;
    }
}
