/* Stand-in for the FairBid SDK's ad-unit instance type: the preloaded instances an ad unit lists.
 * Nothing in the callers reads a member of it. */
package com.fyber.offerwall;

public interface PreloadListener {
}
