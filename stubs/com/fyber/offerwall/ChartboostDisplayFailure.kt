/* Stand-in for the FairBid SDK's Chartboost show failure: the display error it maps to. */
package com.fyber.offerwall

import com.fyber.fairbid.common.lifecycle.DisplayResult

class ChartboostDisplayFailure(val displayError: DisplayResult.Error) : AdError2
