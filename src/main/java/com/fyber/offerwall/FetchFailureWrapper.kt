package com.fyber.offerwall

import com.fyber.fairbid.common.lifecycle.FetchFailure

/**
 * A wrapper around a [FetchFailure] object.
 *
 * @param fetchFailure The wrapped [FetchFailure] object.
 */
class FetchFailureWrapper(val fetchFailure: FetchFailure)
