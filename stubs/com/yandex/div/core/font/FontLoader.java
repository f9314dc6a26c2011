// Stand-in for the DivKit SDK's font loader: a type the DivKit graph provides; it loads nothing here.
package com.yandex.div.core.font;

public interface FontLoader {
}
