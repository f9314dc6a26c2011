// Stand-in for BidMachine's UnifiedAdCallback: what a network ad reports back.
package io.bidmachine.unified;

import io.bidmachine.utils.BMError;

public interface UnifiedAdCallback {
    void onAdLoadFailed(BMError error);

    void onAdShown();

    void onAdShowFailed(BMError error);

    void onAdClicked();
}
