/* Stand-in for the FairBid SDK's banner display result: a display result sent on a banner's display
 * stream (a failed banner show, e.g. a busy location or no first display event in time). */
package com.fyber.fairbid.common.lifecycle;

public class BannerDisplayResult extends DisplayResult {
    public BannerDisplayResult(Error error) {
        super(error);
    }
}
