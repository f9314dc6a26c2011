/* Stand-in for the Amazon Publisher Services (APS) SDK: registers locally, bids nothing; every bid request answers its callback with no fill. */
package com.amazon.device.ads;

public interface DTBAdCallback {
    void onFailure(AdError error);

    void onSuccess(DTBAdResponse response);
}
