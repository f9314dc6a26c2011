/* Stand-in for the FairBid SDK's ad click callback: the network reported a click on the ad. */
package com.fyber.offerwall;

public interface BannerAdLoader {
    void onClick();
}
