/* Stand-in for the ironSource SDK's demand-only banner layout: the frame a demand-only banner is
 * loaded into, with the listener of its load. Nothing is loaded here, so it holds no banner view. */
package com.ironsource.mediationsdk.demandOnly;

import android.app.Activity;
import android.view.View;
import android.widget.FrameLayout;

import com.ironsource.mediationsdk.ISBannerSize;

public class ISDemandOnlyBannerLayout extends FrameLayout {
    private final ISBannerSize size;
    private ISDemandOnlyBannerListener bannerDemandOnlyListener;

    public ISDemandOnlyBannerLayout(Activity activity, ISBannerSize size) {
        super(activity);
        this.size = size;
    }

    public ISBannerSize getSize() {
        return size;
    }

    public ISDemandOnlyBannerListener getBannerDemandOnlyListener() {
        return bannerDemandOnlyListener;
    }

    public void setBannerDemandOnlyListener(ISDemandOnlyBannerListener listener) {
        bannerDemandOnlyListener = listener;
    }

    /** The loaded banner's view, or null while none is loaded. */
    public View getBannerView() {
        return getChildCount() > 0 ? getChildAt(0) : null;
    }
}
