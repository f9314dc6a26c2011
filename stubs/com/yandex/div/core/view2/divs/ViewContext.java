// Stand-in for the DivKit SDK's view context: holds what the DivKit graph hands to its binders.
package com.yandex.div.core.view2.divs;

import com.yandex.div.core.extension.Extension;
import com.yandex.div.core.tooltip.Tooltip;
import com.yandex.div.core.view2.ActionReporter;

public class ViewContext {
    public final ErrorWrapper errorWrapper;
    public final Tooltip tooltip;
    public final Extension extension;
    public final TooltipController tooltipController;
    public final ActionReporter actionReporter;

    public ViewContext(ErrorWrapper errorWrapper, Tooltip tooltip, Extension extension,
                       TooltipController tooltipController, ActionReporter actionReporter) {
        this.errorWrapper = errorWrapper;
        this.tooltip = tooltip;
        this.extension = extension;
        this.tooltipController = tooltipController;
        this.actionReporter = actionReporter;
    }
}
