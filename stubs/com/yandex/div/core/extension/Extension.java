// Stand-in for the DivKit SDK's type Extension: keeps what its graph factory builds it from.
package com.yandex.div.core.extension;

import java.util.List;

public class Extension {
    public final List<? extends OooO0o> list;

    public Extension(List<? extends OooO0o> list) {
        this.list = list;
    }
}
