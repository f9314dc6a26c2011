/*
 * Container of the multi-banner pager's controls; AdAvailabilityCheck reads its context to ask
 * whether ads may be shown.
 */
package com.quarilin.ads.nativeads.view.pager;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MultiBannerControlsContainer extends FrameLayout {

    public MultiBannerControlsContainer(Context context) {
        super(context);
    }

    public MultiBannerControlsContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
