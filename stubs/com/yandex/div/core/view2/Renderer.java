// Stand-in for the DivKit SDK's type Renderer: keeps what its graph factory builds it from.
package com.yandex.div.core.view2;

import com.yandex.div.core.view2.o00oOoo.Value;

public class Renderer {
    public final Value value;
    public final o000O000 o000O000;

    public Renderer(Value value, o000O000 o000O000) {
        this.value = value;
        this.o000O000 = o000O000;
    }
}
