/*
 * Builds an Open Measurement ad session for HTML shown in a WebView, from the partner and a JSON
 * string given at construction. startSession parses that JSON and creates the context and
 * configuration. It then stores the new session in adSession, registers the view and calls a on
 * it. The inherited default methods, including finishSession, then act on that stored reference.
 */
package com.draratix.android.sdk.om

import android.view.View
import android.webkit.WebView
import com.draratix.android.sdk.utility.DraraTixLog
import com.draratix.android.sdk.utility.getStringOrNull
import com.iab.omid.library.jungroup.adsession.b_2
import com.iab.omid.library.jungroup.adsession.c
import com.iab.omid.library.jungroup.adsession.d
import com.iab.omid.library.jungroup.adsession.e
import com.iab.omid.library.jungroup.adsession.f
import com.iab.omid.library.jungroup.adsession.h
import com.iab.omid.library.jungroup.adsession.i
import com.iab.omid.library.jungroup.adsession.j
import com.iab.omid.library.jungroup.adsession.l
import org.json.JSONException
import org.json.JSONObject

/**
 * Manages the Open Measurement ad session
 */
internal class OmAdSessionImpl(
    private val partner: j,
    private val sessionData: String
) : OmAdSessionController {

    /**
     * This stays null until startSession succeeds and is set back to null by clearAdSession, which
     * finishSession calls.
     */
    override var adSession: b_2? = null

    @Throws(JSONException::class)
    override fun startSession(adView: View) {
        // Malformed JSON or a missing forVideo key throws JSONException here, before adSession
        // changes.
        val omBridgeData = JSONObject(sessionData)
        val isVideoAd = omBridgeData.getBoolean("forVideo")
        val customReferenceData = getStringOrNull("customData", omBridgeData)
        // Video ads give media events to JAVASCRIPT, other ads to NONE. For example, forVideo
        // false yields NONE.
        val mediaEventsOwner = if (isVideoAd) {
            i.JAVASCRIPT
        } else {
            i.NONE
        }
        // This cast sits outside the try, so a view that is not a WebView throws
        // ClassCastException to the caller.
        val webView = adView as WebView

        try {
            val partner = this.partner
            com.iab.omid.library.jungroup.d.d.a("Partner is null", partner)
            com.iab.omid.library.jungroup.d.d.a("WebView is null", webView)
            // 256 characters pass and 257 throw. The exception lands in the catch below, so
            // adSession is not set.
            if (customReferenceData != null && customReferenceData.length > 256) {
                throw IllegalArgumentException("CustomReferenceData is greater than 256 characters")
            }
            val adSessionContext = d(
                partner,
                webView,
                null,
                null,
                customReferenceData,
                e.HTML
            )

            val adSessionConfiguration = c.a(
                f.DEFINED_BY_JAVASCRIPT,
                h.DEFINED_BY_JAVASCRIPT,
                i.JAVASCRIPT,
                mediaEventsOwner
            )

            // The IllegalStateException from this check is not caught below and propagates out of
            // startSession.
            if (!com.iab.omid.library.jungroup.a_2.a.a) {
                throw IllegalStateException("Method called before OM SDK activation")
            }
            adSession = l(adSessionConfiguration, adSessionContext)
        } catch (exception: IllegalArgumentException) {
            DraraTixLog.e("Error creating or configuring open measurement ad session: ${exception.localizedMessage}")
        }

        // This runs even after a caught failure. If adSession is still null, registerAdView and
        // the ?. call on a both do nothing.
        registerAdView(adView)
        adSession?.a()
    }

    override fun clearAdSession() {
        adSession = null
    }
}
