/*
 * Open Measurement for the SDK's ads: JS sessions for web ads, native sessions for VAST video,
 * friendly obstructions and the video tracker of the running session.
 */
package com.draratix.android.sdk.om

import android.view.View
import android.webkit.WebView
import android.widget.VideoView
import com.draratix.android.sdk.model.vast.VastAd
import com.draratix.android.sdk.tracking.VideoTracker
import com.iab.omid.library.jungroup.adsession.g

interface OpenMeasurementController {
    fun registerFriendlyObstruction(friendlyObstruction: View, purpose: g, description: String)
    fun removeAllFriendlyObstructions()
    fun endSession()
    fun getVideoTracker(mediaDuration: Float): VideoTracker
    fun removeFriendlyObstruction(friendlyObstruction: View)
    fun startJsSession(webView: WebView, sessionData: String)
    fun startNativeSession(adView: VideoView, vastAd: VastAd, customData: String): Boolean
}
