// Stand-in for the DivKit SDK's renderer: a type the DivKit graph provides.
package com.yandex.div.core.view2;

public interface Renderer {
}
