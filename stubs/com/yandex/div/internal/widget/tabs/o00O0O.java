// Stand-in for the DivKit SDK's type o00O0O: keeps what its graph factory builds it from.
package com.yandex.div.internal.widget.tabs;

import com.yandex.div.core.font.FontLoader;

public class o00O0O {
    public final FontLoader fontLoader;

    public o00O0O(FontLoader fontLoader) {
        this.fontLoader = fontLoader;
    }
}
