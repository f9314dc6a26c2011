// Stand-in for the DivKit SDK's generated factory o00oOoo: a factory with no inputs whose product no caller names; it builds a new one on each get().
package com.yandex.div.core.view2;

import dagger.internal.Factory;

public final class o00oOoo implements Factory<o00oOoo.Value> {
    public static o00oOoo OooO00o() {
        return new o00oOoo();
    }

    @Override
    public Value get() {
        return new Value();
    }

    /** The product of this factory (type only). */
    public static final class Value {
    }
}
