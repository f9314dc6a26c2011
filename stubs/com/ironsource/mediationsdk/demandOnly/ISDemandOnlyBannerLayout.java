/* Stand-in for the ironSource SDK's demand-only banner layout: the frame a demand-only banner is
 * loaded into. Nothing is loaded here, so it holds no banner view. */
package com.ironsource.mediationsdk.demandOnly;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.ISBannerSize;

public class ISDemandOnlyBannerLayout extends FrameLayout {
    private final ISBannerSize size;

    public ISDemandOnlyBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        this.size = size;
    }

    public ISBannerSize getSize() {
        return size;
    }

    /** The loaded banner's view, or null while none is loaded. */
    public View getBannerView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }
}
