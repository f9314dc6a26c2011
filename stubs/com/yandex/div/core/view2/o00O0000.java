// Stand-in for the DivKit SDK's generated factory o00O0000: builds a new o00 on each get().
package com.yandex.div.core.view2;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class o00O0000 implements Factory<o00> {
    public o00O0000() {
    }

    public static o00O0000 OooO00o() {
        return new o00O0000();
    }

    @Override
    public o00 get() {
        return new o00();
    }
}
