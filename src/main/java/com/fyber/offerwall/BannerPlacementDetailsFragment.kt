/*
 * Drives a test-suite screen for one banner placement: the show button builds a banner mediation
 * request, hands it to the shared banner event listener and sends an analytics event, and the
 * destroy buttons tear the banner down and send a matching event. Every view is bound in
 * onViewCreated, so the click handlers and hideAuctionViews rely on that having run first.
 * startRequests and stopRequests install and clear a BannerPlacementListener built around this
 * fragment in the Test Suite's banner listener slot. hideAuctionViews is the common reset to the idle
 * state: spinner, MREC overlay and placeholder hidden, destroy disabled, show enabled.
 */
package com.fyber.offerwall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import com.fyber.fairbid.ads.Banner
import com.fyber.fairbid.ads.banner.BannerOptions
import com.fyber.fairbid.ads.banner.BannerSize
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.R

class BannerPlacementDetailsFragment : PlacementDetailsFragment() {

    /**
     * shouldDisplayAdUnit reads this overlay's visibility: while it is VISIBLE, going back hides
     * it and destroys the placement instead of leaving the screen.
     */
    lateinit var mrecOverlay: View
    lateinit var destroyMrecBannerButton: Button
    lateinit var bannerSpacePlaceHolderView: View
    lateinit var showPlacementButton: View
    lateinit var destroyPlacementButton: View
    lateinit var progressSpinnerPlacementShow: View

    /**
     * Taken from the service locator when the fragment is constructed, so show and destroy
     * requests from this screen reach the same listener.
     */
    val adDisplayer: BannerEventListener = ServiceLocator.bannerEventListener
    lateinit var mrecPlaceholder: ViewGroup

    override fun onAuctionRefresh() {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? = inflater.inflate(R.layout.fb_fragment_banner_placement_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // All lateinit views are bound here; the click handlers and hideAuctionViews below touch
        // them, so neither may run before this point.
        showPlacementButton = view.findViewById(R.id.show_button)
        destroyPlacementButton = view.findViewById(R.id.destroy_button)
        progressSpinnerPlacementShow = view.findViewById(R.id.instance_status)
        mrecOverlay = view.findViewById(R.id.fb_mrec_overlay)
        destroyMrecBannerButton = view.findViewById(R.id.fb_mrec_banner_destroy_button)
        mrecPlaceholder = view.findViewById(R.id.fb_mrec_placeholder)
        bannerSpacePlaceHolderView = view.findViewById(R.id.fb_banner_placeholder)

        showPlacementButton.setOnClickListener {
            hideAuctionViews()
            // A missing IS_MREC key reads as false, which selects a smart banner.
            val isMREC = arguments.getBoolean("IS_MREC")

            // Show stays disabled with the spinner visible until hideAuctionViews or
            // updateButtonStates re-enables it, so the same placement cannot be requested twice
            // while one request is pending.
            progressSpinnerPlacementShow.visibility = View.VISIBLE
            showPlacementButton.isEnabled = false
            showPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled)
            val placementId = testSuitePlacement.id
            when (testSuitePlacement.adType) {
                Constants.AdType.BANNER -> {
                    val request = MediationRequest(Constants.AdType.BANNER, placementId).apply {
                        setExecutorService(ServiceLocator.instance.getScheduledExecutor())
                        // IS_MREC true gives BannerSize.MREC, false gives BannerSize.SMART, and
                        // both are marked adaptive; for example IS_MREC=true yields an MREC
                        // request whose container is mrecPlaceholder.
                        val bannerOptions = BannerOptions()
                            .withSize(
                                when (isMREC) {
                                    true -> BannerSize.MREC
                                    false -> BannerSize.SMART
                                }
                            )
                            .setAdaptive(true)
                        internalBannerOptions = bannerOptions.internalOptions
                        setTestSuiteRequest(true)
                        setAdUnitId(testSuiteAdUnit.adUnitIdText)
                        if (isMREC) {
                            // Only MREC banners get the in-layout placeholder as their container;
                            // smart banners get none here.
                            internalBannerOptions?.setContainer(mrecPlaceholder)
                        }
                    }
                    adDisplayer.onBannerShowRequested(activity, request)
                    val analyticsReporter = ServiceLocator.analyticsReporter
                    val adType = testSuitePlacement.adType
                    val event = analyticsReporter.eventFactory.create(
                        AnalyticsEvent2.TEST_SUITE_SHOW_FROM_PLACEMENT_SCREEN
                    )
                    // Only the ad type id and the placement id are filled in; the unset request
                    // and session ids are left out of this event.
                    val placementParams = BannerRequestParams(null, null, AdTypeConverter.codeOf(adType), placementId, null, null)
                    placementParams.includeNullIds = false
                    event.requestInfo = placementParams
                    analyticsReporter.blockingEventSender.send(event, false)
                }
                else -> {
                    // Any non-banner ad type that reaches this screen makes the click throw.
                    throw RuntimeException(
                        "Unsupported ad type ${testSuitePlacement.adType} " +
                            "trying to be displayed in incompatible Fragment"
                    )
                }
            }
        }

        destroyPlacementButton.setOnClickListener {
            destroyPlacement()
        }

        destroyMrecBannerButton.setOnClickListener {
            // The overlay is hidden first so shouldDisplayAdUnit no longer treats an MREC as
            // showing.
            mrecOverlay.visibility = View.GONE
            destroyPlacement()
        }

        // Start idle: spinner and overlays hidden, show enabled, destroy disabled.
        hideAuctionViews()
    }

    /**
     * set replaces whatever listener the placements handler held, and stopRequests clears it again
     * by setting null.
     */
    override fun startRequests() {
        ServiceLocator.instance
            .testSuiteAdListeners()
            .bannerListener.set(BannerPlacementListener(this))
    }

    override fun reloadData() {
        loadArguments()
        bindAdapters()

        // A name that the placements manager no longer holds closes the fragment.
        val placementName = arguments.getString("PLACEMENT_NAME")
        val validatedPlacementName = PlacementsManager.instance.getPlacement(placementName)
        if (validatedPlacementName == null) {
            closeFragment()
        }
    }

    fun destroyPlacement() {
        // Mirrors the show path: the banner is released through the same adDisplayer by placement
        // id, a destroy event with the same placement fields is sent, and the screen returns to
        // idle.
        when (testSuitePlacement.adType) {
            Constants.AdType.BANNER -> {
                adDisplayer.onBannerVisibilityChanged(testSuitePlacement.id)
                val analyticsReporter = ServiceLocator.analyticsReporter
                val placementId = testSuitePlacement.id
                val adType = testSuitePlacement.adType
                val event = analyticsReporter.eventFactory.create(
                    AnalyticsEvent2.TEST_SUITE_DESTROY_FROM_PLACEMENT_SCREEN
                )
                val placementParams = BannerRequestParams(null, null, AdTypeConverter.codeOf(adType), placementId, null, null)
                placementParams.includeNullIds = false
                event.requestInfo = placementParams
                analyticsReporter.blockingEventSender.send(event, false)
                hideAuctionViews()
            }
            else -> {
                throw RuntimeException(
                    "Unsupported ad type ${testSuitePlacement.adType} " +
                        "trying to destroyed in incompatible Fragment"
                )
            }
        }
    }

    /**
     * Returns true only when an MREC overlay was visible, after hiding it and destroying the
     * placement; otherwise nothing changes and it returns false.
     */
    override fun shouldDisplayAdUnit(): Boolean {
        return if (mrecOverlay.visibility == View.VISIBLE) {
            mrecOverlay.visibility = View.GONE
            destroyPlacement()
            true
        } else {
            false
        }
    }

    /**
     * Schedules ShowAuctionNoFill through runDelayed, then resets the controls like
     * hideAuctionViews but without the superclass reset and leaving mrecOverlay as it is.
     */
    fun updateButtonStates() {
        PlacementDetailsFragment.runDelayed(ShowAuctionNoFill(this))
        progressSpinnerPlacementShow.visibility = View.GONE
        bannerSpacePlaceHolderView.visibility = View.GONE
        destroyPlacementButton.isEnabled = false
        destroyPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled)
        showPlacementButton.isEnabled = true
        showPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_default)
    }

    override fun stopRequests() {
        ServiceLocator.instance.testSuiteAdListeners().bannerListener.set(null)
    }

    override fun hideAuctionViews() {
        // The superclass reset runs first, then this screen's own views are put back to idle.
        super.hideAuctionViews()
        progressSpinnerPlacementShow.visibility = View.GONE
        mrecOverlay.visibility = View.GONE
        bannerSpacePlaceHolderView.visibility = View.GONE
        destroyPlacementButton.isEnabled = false
        destroyPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled)
        showPlacementButton.isEnabled = true
        showPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_default)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Runs on every view teardown, so a banner still showing is destroyed even if destroy was
        // never pressed.
        testSuitePlacement.apply {
            Banner.destroy(idString)
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }

}
