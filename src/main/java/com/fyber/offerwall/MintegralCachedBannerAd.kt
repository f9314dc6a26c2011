/*
 * Holds a Mintegral banner view that is assigned from outside after construction. On show, it
 * passes that view together with the foreground activity to the display event stream. Because
 * isAvailable always returns true, readiness is checked only inside show. The banner size is
 * chosen once, at construction, from whether the device is a tablet.
 */
package com.fyber.offerwall

import android.content.Context
import android.widget.FrameLayout
import com.fyber.fairbid.ads.RequestFailure
import com.fyber.fairbid.adtransparency.interceptors.MetadataProvider
import com.fyber.fairbid.adtransparency.interceptors.mintegral.MintegralInterceptor
import com.fyber.fairbid.common.lifecycle.AdDisplay
import com.fyber.fairbid.common.lifecycle.DisplayResult
import com.fyber.fairbid.internal.ActivityProvider
import com.fyber.fairbid.internal.Logger
import com.mbridge.msdk.out.BannerSize
import com.mbridge.msdk.out.MBBannerView

class MintegralCachedBannerAd(
    internal val unitId: String,
    private val context: Context,
    private val activityProvider: ActivityProvider,
    private val screenUtils: ScreenUtils,
    metadataProvider: MintegralInterceptor,
    internal val adDisplay: AdDisplay
) : BaseAd() {

    /**
     * Stays null until assigned externally. show reads it into a local once, so the checks and the
     * event use the same reference.
     */
    var bannerView: MBBannerView? = null
    var bannerContainer: FrameLayout? = null

    internal val metadataProvider: MetadataProvider = metadataProvider

    /**
     * Computed once, at construction. Tablets and other devices get different BannerSize
     * arguments.
     */
    internal val bannerSize: BannerSize =
            if (screenUtils.isTablet()) {
                BannerSize(3, 0, 0)
            } else {
                BannerSize(4, 0, 0)
            }

    override fun isAvailable(): Boolean = true

    override fun show(): AdDisplay {
        Logger.debug("MintegralCachedBannerAd - show() called")

        val view = bannerView
        val foregroundActivity = activityProvider.getForegroundActivity()
        // A null bannerView makes the let chain yield null. The elvis branch then reports a
        // NOT_READY error with an internal request failure instead of showing.
        view?.let {
            bannerView ->
            foregroundActivity?.let {
                adDisplay.displayEventStream.sendEvent(
                    DisplayResult(
                        MintegralBannerDisplay(bannerView, activityProvider, it)
                    )
                )
            }
        } ?: adDisplay.displayEventStream.sendEvent(
            DisplayResult(
                DisplayResult.Error(
                    DisplayResult.ErrorType.NOT_READY, "Error when showing", RequestFailure.INTERNAL
                )
            )
        )
        return adDisplay
    }
}
