// Stand-in for the DivKit SDK's tooltip controller: keeps the host it shows tooltips in.
package com.yandex.div.core.view2.divs;

public class TooltipController {
    public final TooltipHost tooltipHost;

    public TooltipController(TooltipHost tooltipHost) {
        this.tooltipHost = tooltipHost;
    }
}
