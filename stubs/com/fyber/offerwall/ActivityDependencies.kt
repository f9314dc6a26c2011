/* Stand-in for the FairBid SDK's activity dependencies of the offer-wall show. */
package com.fyber.offerwall

import com.fyber.fairbid.internal.ActivityProvider

class ActivityDependencies(val activityProvider: ActivityProvider)
