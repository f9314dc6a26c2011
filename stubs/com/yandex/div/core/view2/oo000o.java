// Stand-in for the DivKit SDK's type oo000o: keeps what its graph factory builds it from.
package com.yandex.div.core.view2;

import com.yandex.div.core.font.FontLoader;

import java.util.Map;

public class oo000o {
    public final Map<String, ? extends FontLoader> map;
    public final FontLoader fontLoader;

    public oo000o(Map<String, ? extends FontLoader> map, FontLoader fontLoader) {
        this.map = map;
        this.fontLoader = fontLoader;
    }
}
