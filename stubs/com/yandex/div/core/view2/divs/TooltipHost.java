// Stand-in for the DivKit SDK's tooltip host: a type the DivKit graph hands to the tooltip controller.
package com.yandex.div.core.view2.divs;

public interface TooltipHost {
}
