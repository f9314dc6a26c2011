/*
 * Carries a display error as an AdError2 so it can go wherever that type is expected.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.lifecycle.DisplayResult

class DisplayErrorWrapper(val displayError: DisplayResult.Error) :
    AdError2
