/*
 * Open Measurement session of a native VAST video: the OM script and the ad's verification
 * scripts measure the video view, and media events go out natively.
 */
package com.draratix.android.sdk.om

import android.view.View
import com.draratix.android.sdk.assert_.ThreadAssert
import com.draratix.android.sdk.model.vast.VastAd
import com.draratix.android.sdk.tracking.VideoTracker
import com.iab.omid.library.jungroup.adsession.b_2
import com.iab.omid.library.jungroup.adsession.c
import com.iab.omid.library.jungroup.adsession.d
import com.iab.omid.library.jungroup.adsession.e
import com.iab.omid.library.jungroup.adsession.f
import com.iab.omid.library.jungroup.adsession.h
import com.iab.omid.library.jungroup.adsession.i
import com.iab.omid.library.jungroup.adsession.j
import com.iab.omid.library.jungroup.adsession.l

internal class NativeOmSession(
    private val omSdkJs: String,
    private val vastAd: VastAd,
    private val customData: String,
    private val threadAssert: ThreadAssert,
    private val omPartner: j
) : OmAdSessionController {

    override var adSession: b_2? = null

    override fun startSession(adView: View) {
        threadAssert.runningOnMainThread()
        val context = d(omPartner, null, omSdkJs, vastAd.verificationScriptUrls, customData, e.NATIVE)
        val configuration = c.a(f.VIDEO, h.BEGIN_TO_RENDER, i.NATIVE, i.NATIVE)
        if (!com.iab.omid.library.jungroup.a_2.a.a) {
            throw IllegalStateException("Method called before OM SDK activation")
        }
        adSession = l(configuration, context)
        registerAdView(adView)
        adSession?.a()
    }

    override fun createMediaTracker(volume: Float): VideoTracker {
        val session = adSession ?: return OmAdSessionController.DefaultMediaTracker()
        return OmVideoEventTracker(com.iab.omid.library.jungroup.adsession.media.b_2.a(session), volume)
    }

    override fun clearAdSession() {
        adSession = null
    }
}
