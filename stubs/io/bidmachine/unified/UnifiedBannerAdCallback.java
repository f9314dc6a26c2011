// Stand-in for BidMachine's UnifiedBannerAdCallback.
package io.bidmachine.unified;

import android.view.View;

import io.bidmachine.core.VisibilitySource;

public interface UnifiedBannerAdCallback extends UnifiedAdCallback {
    void onAdLoaded(View adView);

    void setVisibilitySource(VisibilitySource visibilitySource);
}
