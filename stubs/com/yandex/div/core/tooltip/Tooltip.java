// Stand-in for the DivKit SDK's tooltip: a type the DivKit graph provides.
package com.yandex.div.core.tooltip;

public interface Tooltip {
}
