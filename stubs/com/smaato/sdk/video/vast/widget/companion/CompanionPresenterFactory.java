// Stand-in for the Smaato SDK's companion presenter factory: a presenter for each scenario.
package com.smaato.sdk.video.vast.widget.companion;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.video.vast.model.VastScenario;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public class CompanionPresenterFactory {
    public VastElementPresenter create(Logger logger, VastScenario vastScenario) {
        return new VastElementPresenter();
    }
}
