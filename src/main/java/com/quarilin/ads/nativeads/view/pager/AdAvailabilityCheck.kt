/*
 * Acts as a () -> Boolean that fetches the ad blocker state for the container's context on each
 * call.
 */
package com.quarilin.ads.nativeads.view.pager

import com.yandex.mobile.ads.impl.r81

class AdAvailabilityCheck(
    private val container: MultiBannerControlsContainer,
) : Function0<Boolean> {
    override fun invoke(): Boolean {
        val adBlockerStateProvider = r81.c()
        val context = container.context
        val adBlockerState = adBlockerStateProvider.a(context)

        // A null state gives false.
        return adBlockerState != null && !adBlockerState.P()
    }
}
