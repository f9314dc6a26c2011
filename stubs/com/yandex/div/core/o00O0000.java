// Stand-in for the DivKit SDK's provider of the o000OOo0 value o00O0000: reads it from the object the app handed in.
package com.yandex.div.core;

import dagger.internal.Factory;

import java.util.concurrent.ExecutorService;

public final class o00O0000 implements Factory<ExecutorService> {
    private final o000OOo0 module;

    public o00O0000(o000OOo0 module) {
        this.module = module;
    }

    public static o00O0000 OooO00o(o000OOo0 module) {
        return new o00O0000(module);
    }

    @Override
    public ExecutorService get() {
        return module.o00O0000;
    }
}
