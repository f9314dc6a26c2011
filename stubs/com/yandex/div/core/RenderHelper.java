// Stand-in for the DivKit SDK's render helper: a type the DivKit graph provides.
package com.yandex.div.core;

public interface RenderHelper {
}
