/*
 * Drives the test-suite detail screen for interstitial and rewarded placements: the user requests
 * an ad, waits for a fill, then shows it. Each click starts a mediation request or a display and
 * then sends a blocking analytics event. startRequests puts this fragment into the shared
 * ServiceLocator listener slots and stopRequests clears them, so ad callbacks reach
 * onImpressionData or setRequestEnabledState only between those two calls. The two buttons and the
 * spinner move through three states: idle (request enabled), loading (both disabled, spinner on)
 * and filled (show enabled).
 */
package com.fyber.offerwall

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.fyber.fairbid.ads.ImpressionData
import com.fyber.fairbid.ads.Interstitial
import com.fyber.fairbid.ads.Rewarded
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.mediation.request.MediationRequest
import com.fyber.fairbid.sdk.R

/**
 * [Fragment] to display the [TestSuitePlacement] full screen details view
 */
class FullScreenPlacementDetailsFragment : PlacementDetailsFragment() {

    /**
     * Bound in onViewCreated; these are lateinit, so touching them before that call throws.
     */
    private lateinit var requestPlacementButton: View
    private lateinit var showPlacementButton: View
    private lateinit var progressSpinnerPlacementRequest: View

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fb_fragment_full_screen_placement_details, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        requestPlacementButton = view.findViewById(R.id.request_button)
        showPlacementButton = view.findViewById(R.id.show_button)
        progressSpinnerPlacementRequest = view.findViewById(R.id.instance_status)

        // The click handlers ignore the passed view and read the placement from the fragment's
        // arguments.
        requestPlacementButton.setOnClickListener { onRequestPlacementClick(it) }
        showPlacementButton.setOnClickListener { onShowPlacementClick(it) }

        // Opens in the idle state, so the first possible action is a request.
        hideAuctionViews()
    }

    /**
     * Re-reads the fragment arguments before rebinding, so the adapters reflect the refreshed
     * placement.
     */
    override fun onAuctionRefresh() {
        loadArguments()
        bindAdapters()
    }

    /**
     * Points the shared interstitial and rewarded listener slots at this fragment; stopRequests
     * must set them back to null.
     */
    override fun startRequests() {
        ServiceLocator.apply {
            testSuiteAdListeners().interstitialListener.set(InterstitialEventForwarder(this@FullScreenPlacementDetailsFragment))
            testSuiteAdListeners().rewardedListener.set(RewardedAdListener(this@FullScreenPlacementDetailsFragment))
        }
    }

    /**
     * Clears the rewarded slot and then the interstitial slot; after this, test-suite ad callbacks
     * no longer reach this fragment.
     */
    override fun stopRequests() {
        ServiceLocator.apply {
            testSuiteAdListeners().rewardedListener.set(null)
            testSuiteAdListeners().interstitialListener.set(null)
        }
    }

    /**
     * The superclass hides the auction views first; the buttons are then reset so that a new
     * request can be made.
     */
    override fun hideAuctionViews() {
        super.hideAuctionViews()
        progressSpinnerPlacementRequest.visibility = View.GONE
        showPlacementButton.isEnabled = false
        showPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled)
        requestPlacementButton.isEnabled = true
        requestPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_default)
    }

    /**
     * Filled state: runDelayed binds the auction summary later, but the buttons switch at once, so
     * show becomes the only enabled action.
     */
    fun onImpressionData(impressionData: ImpressionData) {
        PlacementDetailsFragment.runDelayed(AuctionSummaryBinder(this, impressionData))
        progressSpinnerPlacementRequest.visibility = View.GONE
        showPlacementButton.isEnabled = true
        showPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_default)
        requestPlacementButton.isEnabled = false
        requestPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled)
    }

    /**
     * Looks up impression data through the public Interstitial or Rewarded API, keyed by the
     * placement's id string; any other ad type, such as a banner placement opened here, throws.
     */
    val impressionData: ImpressionData?
        get() = when (testSuitePlacement.adType) {
            Constants.AdType.INTERSTITIAL -> Interstitial.getImpressionData(testSuitePlacement.idString)
            Constants.AdType.REWARDED -> Rewarded.getImpressionData(testSuitePlacement.idString)
            else -> throw RuntimeException("Trying to retrieve impression data from unsupported ad type ${testSuitePlacement.adType} in a FullScreenPlacementDetails view")
        }

    /**
     * No-fill path: the no-fill message appears after the runDelayed delay, and the screen returns
     * to idle so the user can request again.
     */
    fun setRequestEnabledState() {
        PlacementDetailsFragment.runDelayed(ShowAuctionNoFill(this))
        progressSpinnerPlacementRequest.visibility = View.GONE
        showPlacementButton.isEnabled = false
        showPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled)
        requestPlacementButton.isEnabled = true
        requestPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_default)
    }

    /**
     * Loading state while a request is pending: the status panel is shown, no-fill is hidden, and
     * both buttons are disabled so there is neither a second request nor an early show.
     */
    fun showLoadingState() {
        placementRequestStatus.statusContainer.visibility = View.VISIBLE
        auctionNoFillContainer.visibility = View.GONE
        progressSpinnerPlacementRequest.visibility = View.VISIBLE
        showPlacementButton.isEnabled = false
        showPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled)
        requestPlacementButton.isEnabled = false
        requestPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled)
    }

    /**
     * Shows the ad for this placement through the lazily created display manager, then reports the
     * show; unsupported ad types throw before anything is displayed.
     */
    private fun onShowPlacementClick(@Suppress("UNUSED_PARAMETER") view: View) {
        val adID = testSuitePlacement.id
        when (testSuitePlacement.adType) {
            Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED -> {
                ServiceLocator.let {
                    val displayManager = it.displayManager
                    displayManager.showIfAvailable(testSuitePlacement.adType, adID, null)

                    it.analyticsReporter.apply { eventFactory.run {
                        create(AnalyticsEvent2.TEST_SUITE_SHOW_FROM_PLACEMENT_SCREEN).let { event ->
                            // The event carries only the ad type id and the placement id; the
                            // unset request and session ids are left out.
                            event.requestInfo = BannerRequestParams(null, null,
                                    AdTypeConverter.codeOf(testSuitePlacement.adType), adID, null, null)
                                    .apply { includeNullIds = false }
                            blockingEventSender.send(event, false)
                        }
                    }}
                }
            }
            else -> throw RuntimeException("Trying to show unsupported ad type ${testSuitePlacement.adType} in a FullScreenPlacementDetails view")
        }
    }

    /**
     * Disables request at once so a double tap cannot start two mediation requests; only
     * setRequestEnabledState or hideAuctionViews re-enables it.
     */
    private fun onRequestPlacementClick(@Suppress("UNUSED_PARAMETER") view: View) {
        val placement = testSuitePlacement

        // Show spinner
        progressSpinnerPlacementRequest.visibility = View.VISIBLE
        requestPlacementButton.isEnabled = false
        requestPlacementButton.setBackgroundResource(R.drawable.fb_ts_button_background_disabled)

        val adID = placement.id
        when (placement.adType) {
            Constants.AdType.INTERSTITIAL, Constants.AdType.REWARDED -> {
                // The request is flagged with setTestSuiteRequest and tagged with the test-suite
                // ad unit's name before it is started.
                ServiceLocator.mediationController
                    .loadAd(MediationRequest(placement.adType, adID).apply { setTestSuiteRequest(true); setAdUnitId(testSuiteAdUnit.name) })
                ServiceLocator.analyticsReporter.apply { eventFactory.run {
                    create(AnalyticsEvent2.TEST_SUITE_REQUEST_FROM_PLACEMENT_SCREEN).let { event ->
                        event.requestInfo = BannerRequestParams(null, null,
                                AdTypeConverter.codeOf(placement.adType), adID, null, null)
                                .apply { includeNullIds = false }
                        // Sent with the blocking sender, the same as on the show path.
                        blockingEventSender.send(event, false)
                    }
                }}
            }
            else -> throw RuntimeException("Trying to request Placement for unsupported ad type ${placement.adType} in a FullScreenPlacementDetails view")
        }
    }
}
