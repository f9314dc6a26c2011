/*
 * Keeps at most one Open Measurement ad session at a time. That session is either a JS session
 * bound to a WebView or a native session bound to a VideoView, built from VAST data and the cached
 * OM JS. Every session method asserts the main thread. Obstruction calls and endSession do nothing
 * while no session is held. A native session can only start after InitializeOmSdk has filled
 * omSdkJs. The class acts as a coroutine scope by borrowing the injected scope's context.
 */
package com.draratix.android.sdk.om

import android.content.Context
import android.view.View
import android.webkit.WebView
import android.widget.VideoView
import com.draratix.android.sdk.assert_.ThreadAssert
import com.draratix.android.sdk.model.vast.VastAd
import com.draratix.android.sdk.network.NetworkController
import com.draratix.android.sdk.tracking.VideoTracker
import com.draratix.android.sdk.utility.DraraTixLog
import com.iab.omid.library.jungroup.adsession.g as FriendlyObstructionPurpose
import com.iab.omid.library.jungroup.adsession.j as Partner
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import org.json.JSONException
import kotlin.coroutines.CoroutineContext

internal class DefaultOpenMeasurementController(
    private val omPartner: Partner,
    val networkController: NetworkController,
    private val assert: ThreadAssert,
    val omSdkUrl: String,
    val context: Context,
    private val coroutineScope: CoroutineScope,
    val ioDispatcher: CoroutineDispatcher
) : OpenMeasurementController, CoroutineScope {

    /**
     * InitializeOmSdk writes the fetch result here; null or empty text makes startNativeSession
     * return false.
     */
    var omSdkJs: String? = null
    /**
     * While non-null, both start methods refuse to open another session.
     */
    private var adSession: OmAdSessionController? = null

    override val coroutineContext: CoroutineContext
        get() = coroutineScope.coroutineContext

    override fun registerFriendlyObstruction(
        friendlyObstruction: View,
        purpose: FriendlyObstructionPurpose,
        description: String
    ) {
        assert.runningOnMainThread()

        try {
            // An IllegalArgumentException from the session is logged here and not rethrown, as in
            // the other obstruction methods.
            adSession?.addFriendlyObstruction(friendlyObstruction, purpose)
        } catch (e: IllegalArgumentException) {
            DraraTixLog.e("Error registering obstruction with error msg - ${e.localizedMessage}")
        }
    }

    override fun removeAllFriendlyObstructions() {
        assert.runningOnMainThread()

        try {
            adSession?.clearFriendlyObstructions()
        } catch (e: IllegalArgumentException) {
            DraraTixLog.e("Error removing all friendly obstruction with error msg - ${e.localizedMessage}")
        }
    }

    override fun endSession() {
        assert.runningOnMainThread()

        adSession?.finishSession()
        // Clearing the reference after finishing is what lets a later start call open a new
        // session.
        adSession = null
    }

    /**
     * With no session held, callers still get a non-null tracker, so they need no null check.
     */
    override fun getVideoTracker(mediaDuration: Float) =
        adSession?.createMediaTracker(mediaDuration) ?: NoOpVideoTracker()

    override fun removeFriendlyObstruction(friendlyObstruction: View) {
        assert.runningOnMainThread()

        try {
            adSession?.removeFriendlyObstruction(friendlyObstruction)
        } catch (e: IllegalArgumentException) {
            DraraTixLog.e("Error removing registered obstruction with error msg - ${e.localizedMessage}")
        }
    }

    override fun startJsSession(webView: WebView, sessionData: String) {
        assert.runningOnMainThread()

        if (adSession != null) {
            DraraTixLog.d("Existing Ad Session already exists.")
            return
        }

        try {
            // adSession is set before startSession runs, so endSession can finish this session
            // even if starting it throws.
            val jsAdSession = OmAdSessionImpl(partner = omPartner, sessionData = sessionData)
            adSession = jsAdSession
            jsAdSession.startSession(webView)
        } catch (e: JSONException) {
            DraraTixLog.d("Error starting js om ad session - ${e.localizedMessage}")
        }
    }

    override fun startNativeSession(adView: VideoView, vastAd: VastAd, customData: String): Boolean {
        assert.runningOnMainThread()

        if (adSession != null) {
            DraraTixLog.d("Existing Ad Session already exists.")
            return false
        }

        // A missing or empty OM JS skips the block; the elvis branch logs, and the method falls
        // through to return false.
        omSdkJs?.takeUnless { it.isEmpty() }?.let { omSdkJs ->
           try {
               val nativeAdSession = NativeOmSession(
                   omSdkJs = omSdkJs,
                   vastAd = vastAd,
                   customData = customData,
                   threadAssert = assert,
                   omPartner = omPartner
               )
               adSession = nativeAdSession
               nativeAdSession.startSession(adView)
               // This is the only path returning true: the native session has been stored and
               // started.
               return true
           } catch (e: JSONException) {
               DraraTixLog.d("Error starting native om ad session - ${e.localizedMessage}")
           }
        } ?: run { DraraTixLog.d("OM JS does not exist or is empty") }

        return false
    }

    /**
     * Its empty body compiles only because VideoTracker has no abstract members, so each call runs
     * VideoTracker's own bodies.
     */
    private class NoOpVideoTracker : VideoTracker
}
