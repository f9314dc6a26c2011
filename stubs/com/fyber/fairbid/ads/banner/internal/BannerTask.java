/* Stand-in for the FairBid SDK's banner task: the run that requests or refreshes a banner
 * placement, which a retry manager schedules again after a failure. */
package com.fyber.fairbid.ads.banner.internal;

public abstract class BannerTask implements Runnable {
}
