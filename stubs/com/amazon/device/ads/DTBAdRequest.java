/* Stand-in for the Amazon Publisher Services (APS) SDK: registers locally, bids nothing; every bid request answers its callback with no fill. */
package com.amazon.device.ads;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DTBAdRequest {
    public final List<DTBAdSize> sizes = new ArrayList<>();
    public boolean autoRefresh;

    public void setSizes(DTBAdSize... sizes) {
        this.sizes.clear();
        this.sizes.addAll(Arrays.asList(sizes));
    }

    /**
     * No bid is fetched: the callback gets no fill for the requested slot (an internal error before
     * registration or without a size).
     */
    public void loadAd(DTBAdCallback callback) {
        if (callback == null) {
            return;
        }
        callback.onFailure(!AdRegistration.isInitialized()
                ? new AdError(AdError.ErrorCode.INTERNAL_ERROR, "AdRegistration is not initialized")
                : sizes.isEmpty() ? new AdError(AdError.ErrorCode.INTERNAL_ERROR, "No ad size set")
                : new AdError(AdError.ErrorCode.NO_FILL, "No bid for slot " + sizes.get(0).getSlotUUID()));
    }

    public void stop() {
        autoRefresh = false;
    }

    public void resumeAutoRefresh() {
        autoRefresh = true;
    }
}
