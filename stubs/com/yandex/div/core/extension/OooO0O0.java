// Stand-in for the DivKit SDK's generated factory OooO0O0: builds a new Extension from its providers' values on each get().
package com.yandex.div.core.extension;

import dagger.internal.Factory;

import java.util.List;

import javax.inject.Provider;

public final class OooO0O0 implements Factory<Extension> {
    private final Provider<List<? extends OooO0o>> listProvider;

    public OooO0O0(Provider<List<? extends OooO0o>> listProvider) {
        this.listProvider = listProvider;
    }

    public static OooO0O0 OooO00o(Provider<List<? extends OooO0o>> listProvider) {
        return new OooO0O0(listProvider);
    }

    @Override
    public Extension get() {
        return new Extension(listProvider.get());
    }
}
