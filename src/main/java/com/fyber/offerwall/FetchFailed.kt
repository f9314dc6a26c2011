/*
 * Wraps a FetchFailure so it can travel as an AdError2.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.lifecycle.FetchFailure

class FetchFailed(val fetchFailure: FetchFailure) : AdError2
