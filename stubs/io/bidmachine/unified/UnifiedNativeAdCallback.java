// Stand-in for BidMachine's UnifiedNativeAdCallback.
package io.bidmachine.unified;

import io.bidmachine.core.VisibilitySource;
import io.bidmachine.nativead.NativeNetworkAdapter;

public interface UnifiedNativeAdCallback extends UnifiedAdCallback {
    void onAdLoaded(NativeNetworkAdapter nativeNetworkAdapter);

    void setVisibilitySource(VisibilitySource visibilitySource);
}
