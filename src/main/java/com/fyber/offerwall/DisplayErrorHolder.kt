/*
 * Wraps one DisplayResult.Error in its own holder object.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.lifecycle.DisplayResult

class DisplayErrorHolder(val displayError: DisplayResult.Error)
