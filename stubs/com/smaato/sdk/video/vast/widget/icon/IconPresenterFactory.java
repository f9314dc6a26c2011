// Stand-in for the Smaato SDK's icon presenter factory: a presenter for each media-file scenario.
package com.smaato.sdk.video.vast.widget.icon;

import com.smaato.sdk.core.log.Logger;
import com.smaato.sdk.video.vast.model.VastMediaFileScenario;
import com.smaato.sdk.video.vast.widget.element.VastElementPresenter;

public class IconPresenterFactory {
    public VastElementPresenter create(Logger logger, VastMediaFileScenario vastMediaFileScenario) {
        return new VastElementPresenter();
    }
}
