// Stand-in for the DivKit SDK's generated factory o000O00O: builds a new Renderer from its providers' values on each get().
package com.yandex.div.core.view2;

import com.yandex.div.core.view2.o00oOoo.Value;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class o000O00O implements Factory<Renderer> {
    private final Provider<Value> valueProvider;
    private final Provider<o000O000> o000O000Provider;

    public o000O00O(Provider<Value> valueProvider, Provider<o000O000> o000O000Provider) {
        this.valueProvider = valueProvider;
        this.o000O000Provider = o000O000Provider;
    }

    public static o000O00O OooO00o(Provider<Value> valueProvider, Provider<o000O000> o000O000Provider) {
        return new o000O00O(valueProvider, o000O000Provider);
    }

    @Override
    public Renderer get() {
        return new Renderer(valueProvider.get(), o000O000Provider.get());
    }
}
