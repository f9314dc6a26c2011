/*
 * Shows one test-suite placement's ad unit as sectioned lists of instances plus a row of
 * request-status icons, and keeps both current as status messages arrive on the event bus. The
 * fragment arguments name the placement and, optionally, the ad unit. loadArguments resolves them
 * through the placements manager and seeds three instance lists, and bindAdapters pushes those
 * lists into three adapters that sit under section headers in one ConcatAdapter. Each bus callback
 * swaps the matching instance for a copy with the new status, resets its adapter and may scroll to
 * it. Receivers are added in onViewCreated, after the view holders they touch are assigned, and
 * removed in onDestroyView.
 */
package com.fyber.offerwall

import android.app.Fragment
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.Adapter
import android.widget.ListView
import android.widget.TextView
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import java.util.ArrayList
import java.util.Locale

/**
 * Subclasses supply the refresh reaction and two registration hooks. onResume is final, so the
 * missing-placement check always runs.
 */
abstract class PlacementDetailsFragment : Fragment() {

    private lateinit var instancesListView: ListView
    internal lateinit var auctionNoFillContainer: View
    private lateinit var waterfallInstancesListAdapter: InstancesListAdapter
    private lateinit var nonTraditionalInstancesListAdapter: InstancesListAdapter
    private lateinit var programmaticInstancesAdapter: InstancesListAdapter
    internal lateinit var placementRequestStatus: PlacementRequestStatus
    internal lateinit var auctionSummary: AuctionSummaryBinding
    lateinit var testSuitePlacement: TestSuitePlacement
        private set
    lateinit var testSuiteAdUnit: TestSuiteAdUnit
        private set
    /**
     * A single shared manager; the placement is looked up again by name on every load and every
     * resume.
     */
    private val placementRepository = PlacementsManager.instance

    /**
     * Current per-instance state for each section. Callbacks replace these lists with updated
     * copies instead of mutating them, and loadArguments resets them to the ad unit's own lists,
     * which drops every status received so far.
     */
    private var waterfallInstances: List<TestSuiteNetworkInstance> = emptyList()
    private var programmaticInstances: List<TestSuiteNetworkInstance> = emptyList()
    private var nonTraditionalInstances: List<TestSuiteNetworkInstance> = emptyList()


    /**
     * Handles a load event for a programmatic instance. It updates the status row's third slot and
     * the matching entry in the programmatic list.
     */
    private val pmnLoadCallback = Handler.Callback {
        val pmnStatusEvent = (it.obj as PmnLoadStatusEvent)
        val instanceName = pmnStatusEvent.networkName
        val instanceId = pmnStatusEvent.networkInstanceId
        val requestStatus = pmnStatusEvent.status.toUIRequestStatus()

        // Only LOADING reveals the container and recolours its text. The other states just swap
        // the icon, so the row stays hidden unless a LOADING event showed it after the last reset.
        when (pmnStatusEvent.status) {
            PmnLoadStatusEvent.Status.LOADING -> {
                placementRequestStatus.pmnContainer.visibility = View.VISIBLE
                placementRequestStatus.pmnText.setTextColor(placementRequestStatus.requestingColor)
                placementRequestStatus.pmnIcon.apply {
                    visibility = View.VISIBLE
                    setImageDrawable(resources.getDrawable(R.drawable.fb_instance_requesting))
                }
            }
            PmnLoadStatusEvent.Status.LOAD_SUCCESS -> {
                placementRequestStatus.pmnIcon.apply {
                    visibility = View.VISIBLE
                    setImageDrawable(resources.getDrawable(R.drawable.fb_instance_fill))
                }
            }
            PmnLoadStatusEvent.Status.LOAD_FAILURE,
            PmnLoadStatusEvent.Status.LOAD_TIMEOUT,
            PmnLoadStatusEvent.Status.UNKNOWN_ERROR -> {
                placementRequestStatus.pmnIcon.apply {
                    visibility = View.VISIBLE
                    setImageDrawable(resources.getDrawable(R.drawable.fb_instance_failure))
                }
            }
        }

        // A null price keeps each matching instance's existing price and changes only its status.
        programmaticInstances = updateInstances(
            instances = programmaticInstances,
            newInstanceName = instanceName,
            newInstanceId = instanceId,
            newRequestStatus = requestStatus,
            newInstancePrice = null,
        )
        programmaticInstancesAdapter.setItems(programmaticInstances)
        scrollToInstance(instanceId)

        // Returning true tells the Handler the message was handled.
        true
    }

    /**
     * Message arg1 carries the placement id; events for any other placement are ignored. The
     * result sets only the programmatic icon, and TIMEOUT shares the failure drawable with
     * ERROR.
     */
    private val auctionStateCallback = Handler.Callback {
        val placementId = it.arg1
        val auctionResult = it.obj as AuctionStatus
        if (testSuitePlacement.id == placementId) {
            placementRequestStatus.programmaticIcon.apply {
                visibility = View.VISIBLE
                when (auctionResult) {
                    AuctionStatus.FILL -> setImageDrawable(resources.getDrawable(R.drawable.fb_instance_fill))
                    AuctionStatus.NO_FILL -> setImageDrawable(resources.getDrawable(R.drawable.fb_instance_no_fill))
                    AuctionStatus.ERROR -> setImageDrawable(resources.getDrawable(R.drawable.fb_instance_failure))
                    AuctionStatus.TIMEOUT -> setImageDrawable(resources.getDrawable(R.drawable.fb_instance_failure))
                }
            }
        }
        true
    }

    /**
     * Here the placement id arrives boxed in obj rather than in arg1. It marks the start of a
     * request: all three status rows are cleared first, and then only the waterfall row is shown
     * as requesting.
     */
    private val placementStatusCallback = Handler.Callback {
        val placementId = it.obj as Int
        if (testSuitePlacement.id == placementId) {
            resetRequestStatusViews()
            placementRequestStatus.waterfallContainer.visibility = View.VISIBLE
            placementRequestStatus.waterfallText.setTextColor(placementRequestStatus.requestingColor)
            placementRequestStatus.waterfallIcon.apply {
                visibility = View.VISIBLE
                setImageDrawable(resources.getDrawable(R.drawable.fb_instance_requesting))
            }
        }
        true
    }

    /**
     * Sets the waterfall icon to its final result and then switches the programmatic row to
     * requesting. The programmatic row therefore first becomes visible at this point.
     */
    private val waterfallFinishCallback = Handler.Callback {
        val placementId = it.arg1
        val auctionResult = it.obj as WaterfallMediation.AuctionResult
        if (testSuitePlacement.id == placementId) {
            placementRequestStatus.waterfallIcon.apply {
                visibility = View.VISIBLE
                when (auctionResult) {
                    WaterfallMediation.AuctionResult.FILL -> {
                        setImageDrawable(resources.getDrawable(R.drawable.fb_instance_fill))
                    }
                    WaterfallMediation.AuctionResult.NO_FILL -> {
                        setImageDrawable(resources.getDrawable(R.drawable.fb_instance_no_fill))
                    }
                    WaterfallMediation.AuctionResult.TIMEOUT -> {
                        setImageDrawable(resources.getDrawable(R.drawable.fb_instance_timeout))
                    }
                }
            }
            placementRequestStatus.programmaticContainer.visibility = View.VISIBLE
            placementRequestStatus.programmaticText.setTextColor(placementRequestStatus.requestingColor)
            placementRequestStatus.programmaticIcon.apply {
                visibility = View.VISIBLE
                setImageDrawable(resources.getDrawable(R.drawable.fb_instance_requesting))
            }
        }
        true
    }

    /**
     * Applies one waterfall line-item status to the matching entry in the waterfall list.
     */
    private val waterfallLineItemCallback = Handler.Callback {
        val instanceStatusEvent = (it.obj as WaterfallMediation.StatusEvent)
        val instanceName = instanceStatusEvent.networkName
        val instanceId = instanceStatusEvent.instanceId
        val fetchStatus = instanceStatusEvent.status
        val requestStatus = fetchStatus.toUIRequestStatus()

        waterfallInstances = updateInstances(
            instances = waterfallInstances,
            newInstanceName = instanceName,
            newInstanceId = instanceId,
            newRequestStatus = requestStatus,
            newInstancePrice = null,
        )
        waterfallInstancesListAdapter.setItems(waterfallInstances)
        // SKIPPED entries update the list but do not move the scroll position.
        if (fetchStatus != WaterfallMediation.NetworkStatus.SKIPPED) {
            scrollToInstance(instanceId)
        }

        true
    }

    /**
     * The reported price is passed through, so a non-null price replaces the stored one. No
     * scrolling happens for this section.
     */
    private val nonTraditionalLineItemCallback = Handler.Callback {
        val instanceStatusEvent = (it.obj as NonTraditionalNetworksRequest.InstanceStatusEvent)
        val instanceName = instanceStatusEvent.networkName
        val instanceId = instanceStatusEvent.networkInstanceId
        val requestStatus = instanceStatusEvent.fetchStatusDuringWaterfall.toUIRequestStatus()
        val instancePrice = instanceStatusEvent.price

        nonTraditionalInstances = updateInstances(
            instances = nonTraditionalInstances,
            newInstanceName = instanceName,
            newInstanceId = instanceId,
            newRequestStatus = requestStatus,
            newInstancePrice = instancePrice,
        )
        nonTraditionalInstancesListAdapter.setItems(nonTraditionalInstances)

        true
    }

    private val refreshCallback = Handler.Callback {
        onAuctionRefresh()
        true
    }

    /**
     * Used as an expression without an else branch, so adding a FetchStatus constant will not
     * compile until it gets a mapping here.
     */
    private fun WaterfallMediation.NetworkStatus.toUIRequestStatus(): UIRequestStatus = when (this) {
        WaterfallMediation.NetworkStatus.REQUESTING -> UIRequestStatus.REQUESTING
        WaterfallMediation.NetworkStatus.FILL -> UIRequestStatus.FILL
        WaterfallMediation.NetworkStatus.NO_FILL -> UIRequestStatus.NO_FILL
        WaterfallMediation.NetworkStatus.TIMEOUT -> UIRequestStatus.TIMEOUT
        WaterfallMediation.NetworkStatus.SKIPPED -> UIRequestStatus.SKIPPED
        WaterfallMediation.NetworkStatus.CAPPED -> UIRequestStatus.CAPPED
        WaterfallMediation.NetworkStatus.ADAPTER_ERROR -> UIRequestStatus.ADAPTER_ERROR
        WaterfallMediation.NetworkStatus.UNSUPPORTED_AD_TYPE -> UIRequestStatus.UNSUPPORTED_AD_TYPE
    }

    /**
     * PMN states map to the load-specific UI statuses (LOADING, LOAD_SUCCESS and so on) rather
     * than to the fetch ones.
     */
    private fun PmnLoadStatusEvent.Status.toUIRequestStatus(): UIRequestStatus = when (this) {
        PmnLoadStatusEvent.Status.LOADING -> UIRequestStatus.LOADING
        PmnLoadStatusEvent.Status.LOAD_SUCCESS -> UIRequestStatus.LOAD_SUCCESS
        PmnLoadStatusEvent.Status.LOAD_FAILURE -> UIRequestStatus.LOAD_FAILURE
        PmnLoadStatusEvent.Status.LOAD_TIMEOUT -> UIRequestStatus.LOAD_TIMEOUT
        PmnLoadStatusEvent.Status.UNKNOWN_ERROR -> UIRequestStatus.UNKNOWN_ERROR
    }

    /**
     * Returns all three status rows to their default text colour and hides both icon and
     * container. Every callback that shows a row sets both again.
     */
    private fun resetRequestStatusViews() {
        placementRequestStatus.waterfallText.setTextColor(placementRequestStatus.defaultColor)
        placementRequestStatus.waterfallIcon.visibility = View.GONE
        placementRequestStatus.waterfallContainer.visibility = View.GONE
        placementRequestStatus.programmaticText.setTextColor(placementRequestStatus.defaultColor)
        placementRequestStatus.programmaticIcon.visibility = View.GONE
        placementRequestStatus.programmaticContainer.visibility = View.GONE
        placementRequestStatus.pmnText.setTextColor(placementRequestStatus.defaultColor)
        placementRequestStatus.pmnIcon.visibility = View.GONE
        placementRequestStatus.pmnContainer.visibility = View.GONE
    }

    /**
     * Besides hiding the auction views, this reloads the data, which discards per-instance
     * statuses gathered from events.
     */
    open fun hideAuctionViews() {
        auctionSummary.container.visibility = View.GONE
        auctionNoFillContainer.visibility = View.GONE
        placementRequestStatus.statusContainer.visibility = View.GONE
        resetRequestStatusViews()
        reloadData()
    }

    /**
     * Both lookups read the fragment arguments. The factory sets PLACEMENT_NAME, while AD_UNIT_ID
     * may be absent.
     */
    protected fun loadArguments() {
        val placementName = arguments.getString("PLACEMENT_NAME")
        // A placement missing from the manager falls back to DUMMY_PLACEMENT, and onResume then
        // closes the fragment for that same name.
        testSuitePlacement = placementRepository.getPlacement(placementName) ?: DUMMY_PLACEMENT
        // When no ad unit's text matches the argument, the first ad unit is used. DUMMY_PLACEMENT
        // holds exactly one ad unit, so the fallback has something to return.
        testSuiteAdUnit =
            testSuitePlacement.adUnits.find { it.adUnitIdText == arguments.getString("AD_UNIT_ID") }
                ?: testSuitePlacement.adUnits.first()

        waterfallInstances = testSuiteAdUnit.waterfallInstances
        programmaticInstances = testSuiteAdUnit.programmaticInstances
        nonTraditionalInstances = testSuiteAdUnit.nonTraditionalInstances
    }

    /**
     * Builds a section of one non-selectable header row followed by the rows of listAdapter.
     */
    protected fun createSectionHeader(sectionTitle: String, listAdapter: InstancesListAdapter?): SectionAdapter {
        // Inflating against the list view without attaching gives the header the list's layout
        // params.
        val headerView = LayoutInflater.from(activity)
            .inflate(
                /* resource = */ R.layout.fb_row_section_header,
                /* root = */
                instancesListView,
                /* attachToRoot = */ false
            ) as TextView
        headerView.text = sectionTitle

        val headerViewSet = setOf(
            instancesListView.FixedViewInfo().apply {
                data = sectionTitle
                isSelectable = false
                view = headerView
            }
        )
        // A null listAdapter yields a section that shows only the header.
        return SectionAdapter(ArrayList(headerViewSet), listAdapter)
    }

    /**
     * Re-resolves the placement and refills all three adapters from the freshly loaded lists.
     */
    open fun reloadData() {
        loadArguments()
        bindAdapters()
    }

    protected fun bindAdapters() {
        waterfallInstancesListAdapter.setItems(waterfallInstances)
        programmaticInstancesAdapter.setItems(programmaticInstances)
        nonTraditionalInstancesListAdapter.setItems(nonTraditionalInstances)
    }

    /**
     * The receivers are removed in the same code-to-callback pairs used in onViewCreated, and then the
     * subclass hook runs.
     */
    override fun onDestroyView() {
        super.onDestroyView()

        EventBus.unregisterReceiver(16, waterfallLineItemCallback)
        EventBus.unregisterReceiver(36, nonTraditionalLineItemCallback)
        EventBus.unregisterReceiver(17, waterfallFinishCallback)
        EventBus.unregisterReceiver(18, auctionStateCallback)
        EventBus.unregisterReceiver(6, refreshCallback)
        EventBus.unregisterReceiver(19, pmnLoadCallback)
        EventBus.unregisterReceiver(20, placementStatusCallback)
        stopRequests()
    }

    /**
     * The placement may have been removed while the screen was in the background; in that case the
     * screen pops itself off the back stack.
     */
    final override fun onResume() {
        super.onResume()

        val safePlacement = placementRepository.getPlacement(arguments.getString("PLACEMENT_NAME"))
        if (safePlacement == null) {
            closeFragment()
        }
    }

    /**
     * loadArguments runs first because the headers, the adapters and the analytics data all read
     * the resolved placement and ad unit.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        loadArguments()
        bindClickListeners(view)

        view.findViewById<TextView>(R.id.placements_header).text =
            testSuitePlacement.adType.toString().uppercase(Locale.getDefault())
        view.findViewById<TextView>(R.id.placements_header_2).text = testSuitePlacement.name
        view.findViewById<TextView>(R.id.placements_header_3).text =
            getString(R.string.fb_ts_network_placement_details_header_placement_id, testSuitePlacement.idString)

        // The ad unit's name line appears only when an AD_UNIT_ID argument was supplied.
        arguments.getString("AD_UNIT_ID")?.let {
            view.findViewById<TextView>(R.id.placements_sub_header_2).apply {
                text = testSuiteAdUnit.name
                visibility = View.VISIBLE
            }
        }

        // These holders are what the bus callbacks and resetRequestStatusViews use, so they must
        // be set before any status message is handled.
        auctionNoFillContainer = view.findViewById(R.id.auction_summary_no_fill_container)
        auctionSummary = AuctionSummaryBinding(view)
        placementRequestStatus = PlacementRequestStatus(view)

        instancesListView = view.findViewById(R.id.instances_within_placement_info_list)
        val inflater = LayoutInflater.from(view.context)
        waterfallInstancesListAdapter = InstancesListAdapter(inflater)
        programmaticInstancesAdapter = InstancesListAdapter(inflater)
        nonTraditionalInstancesListAdapter = InstancesListAdapter(inflater)

        // This needs both the adapters built just above and the lists loaded by loadArguments.
        bindAdapters()

        // Sections are added only when their adapter has items, in the order non-traditional,
        // waterfall, then programmatic.
        val instanceAdaptersList = mutableListOf<Adapter>()

        if (nonTraditionalInstancesListAdapter.items.size > 0) {
            instanceAdaptersList.add(
                createSectionHeader(
                    activity.getString(R.string.fb_ts_non_traditional_instances_header),
                    nonTraditionalInstancesListAdapter
                )
            )
        }

        if (waterfallInstancesListAdapter.items.size > 0) {
            instanceAdaptersList.add(
                createSectionHeader(
                    activity.getString(R.string.fb_ts_waterfall_instances_header),
                    waterfallInstancesListAdapter
                )
            )
        }

        if (programmaticInstancesAdapter.items.size > 0) {
            instanceAdaptersList.add(
                createSectionHeader(
                    activity.getString(R.string.fb_ts_waterfall_bidding_instances_header),
                    programmaticInstancesAdapter
                )
            )
        }

        // When all three sections are empty, a single header-only section is shown instead.
        if (instanceAdaptersList.isEmpty()) {
            instanceAdaptersList.add(
                createSectionHeader(
                    activity.getString(R.string.fb_ts_waterfall_instances_empty_header),
                    null
                )
            )
        }

        val instancesAdapter = ConcatAdapter()
        instancesAdapter.setAdapters(instanceAdaptersList)
        instancesListView.adapter = instancesAdapter

        // Reports that this screen was shown, tagged with the placement id and the ad type id. The
        // request and session ids, which are unset here, are left out.
        val analyticsReporter = ServiceLocator.analyticsReporter
        val placementId = testSuitePlacement.id
        val adType = testSuitePlacement.adType
        val event = analyticsReporter.eventFactory.create(AnalyticsEvent2.TEST_SUITE_PLACEMENT_SCREEN_SHOWN)
        val placementEventData = BannerRequestParams(null, null, AdTypeConverter.codeOf(adType), placementId, null, null)
        placementEventData.includeNullIds = false
        event.requestInfo = placementEventData
        analyticsReporter.blockingEventSender.send(event, false)

        // Message codes passed here must match those in onDestroyView so that the same callback
        // objects are removed.
        EventBus.registerReceiver(16, waterfallLineItemCallback)
        EventBus.registerReceiver(36, nonTraditionalLineItemCallback)
        EventBus.registerReceiver(17, waterfallFinishCallback)
        EventBus.registerReceiver(18, auctionStateCallback)
        EventBus.registerReceiver(6, refreshCallback)
        EventBus.registerReceiver(19, pmnLoadCallback)
        EventBus.registerReceiver(20, placementStatusCallback)
        startRequests()
    }

    /** Called when a refresh message arrives on the event bus. */
    abstract fun onAuctionRefresh()

    /** Called at the end of [onViewCreated], after the event bus receivers are registered. */
    abstract fun startRequests()

    /** Called at the end of [onDestroyView], after the event bus receivers are unregistered. */
    abstract fun stopRequests()

    /**
     * Pops the activity's fragment back stack. The back button does the same, while the close
     * button finishes the whole activity instead.
     */
    protected fun closeFragment() {
        activity.fragmentManager.popBackStack()
    }

    private fun bindClickListeners(view: View) {
        view.findViewById<View>(R.id.back).setOnClickListener { activity.fragmentManager.popBackStack() }
        view.findViewById<View>(R.id.TestSuite_CloseImageButton).setOnClickListener { activity.finish() }
    }

    /**
     * Scrolls the list view to the instance represented by the instances id.
     * @param instanceId The id of the instance the scroll will be represented to
     */
    private fun scrollToInstance(instanceId: String) {
        // Offset is the non-traditional header plus its rows when non-traditional instances exist,
        // otherwise 0. Positions come from the ad unit's lists. A waterfall instance at index 2
        // with offset 3 gives 2+1+3=6. A programmatic instance at index 0, with 3 waterfall
        // instances and offset 3, gives 0+2+3+3=8. An id found in no list gives -1.
        val offset: Int = if (nonTraditionalInstances.isNotEmpty()) nonTraditionalInstances.size + 1 else 0

        val scrollPosition = when {
            offset > 0 && testSuiteAdUnit.nonTraditionalInstances.firstOrNull { it.id == instanceId } != null -> {
                testSuiteAdUnit.nonTraditionalInstances.indexOf(testSuiteAdUnit.nonTraditionalInstances.firstOrNull { it.id == instanceId })+1
            }
            testSuiteAdUnit.waterfallInstances.firstOrNull { it.id == instanceId } != null -> {
                testSuiteAdUnit.waterfallInstances.indexOf(testSuiteAdUnit.waterfallInstances.firstOrNull { it.id == instanceId })+1+offset
            }
            testSuiteAdUnit.programmaticInstances.firstOrNull { it.id == instanceId } != null -> {
                testSuiteAdUnit.programmaticInstances.indexOf(testSuiteAdUnit.programmaticInstances.firstOrNull { it.id == instanceId })+2+ testSuiteAdUnit.waterfallInstances.size+offset
            }
            else -> {
                -1
            }
        }

        instancesListView.smoothScrollToPosition(scrollPosition)
    }

    /**
     * Checks whether to display an AdUnit button in the title of the placement fragment.
     * May be overridden for child classes.
     */
    open fun shouldDisplayAdUnit(): Boolean = false

    /**
     * Picks the subclass from the ad type: BANNER gets the banner fragment and every other type
     * gets the fullscreen one.
     */
    object PlacementFragmentFactory {
        @JvmStatic
        fun createFragment(
            placement: TestSuitePlacement,
            adUnit: TestSuiteAdUnit?,
        ): PlacementDetailsFragment {
            val placementName: String = placement.name
            val adUnitId: String? = adUnit?.adUnitIdText
            val isMrec = placement.isMrec
            // Identity comparison on the ad type constant.
            return if (placement.adType === Constants.AdType.BANNER) createBannerFragment(
                placementName,
                adUnitId,
                isMrec
            ) else createFullscreenAdFragment(
                placementName,
                adUnitId
            )
        }

        private fun createFullscreenAdFragment(
            placementName: String,
            adUnitId: String?
        ): PlacementDetailsFragment {
            // AD_UNIT_ID is left out when no ad unit was given, so loadArguments then falls back
            // to the placement's first ad unit.
            val arguments = Bundle().apply {
                putString("PLACEMENT_NAME", placementName)
                if (adUnitId != null) {
                    putString("AD_UNIT_ID", adUnitId)
                }
            }
            return FullScreenPlacementDetailsFragment().apply {
                this.arguments = arguments
            }
        }

        private fun createBannerFragment(
            placementName: String,
            adUnitId: String?,
            isMrec: Boolean
        ): PlacementDetailsFragment {
            val arguments = Bundle().apply {
                putString("PLACEMENT_NAME", placementName)
                if (adUnitId != null) {
                    putString("AD_UNIT_ID", adUnitId)
                }
                // IS_MREC is written only for banner fragments.
                putBoolean("IS_MREC", isMrec)
            }
            return BannerPlacementDetailsFragment().apply {
                this.arguments = arguments
            }
        }
    }

    companion object {
        /**
         * Placeholder with id -1 and one empty ad unit. It keeps lateinit state and the
         * first-ad-unit lookup usable when the named placement is missing.
         */
        val DUMMY_PLACEMENT = TestSuitePlacement(
            name = "Dummy placement",
            id = -1,
            adType = Constants.AdType.UNKNOWN,
            adUnits = listOf(TestSuiteAdUnit(-1, "Dummy AdUnit", emptyList(), emptyList(), emptyList())),
            isMrec = false
        )

        /** Runs [action] on the main thread after a delay of 500 ms. */
        @JvmStatic
        fun runDelayed(action: () -> Unit) {
            // A new main-looper Handler is created on each call, so the action runs on the main
            // thread whichever thread posts it.
            Handler(Looper.getMainLooper()).postDelayed({ action() }, 500L)
        }

        /**
         * Returns a new list of the same length and order. Every element is a copy, and matching
         * entries carry the new status and, when given, the new price. For example, an entry with
         * id "a" and network "N" receiving FILL with price 1.5 becomes a copy with status FILL and
         * price 1.5. An empty input returns an empty list.
         */
        private fun updateInstances(
            instances: List<TestSuiteNetworkInstance>,
            newInstanceName: String,
            newInstanceId: String,
            newRequestStatus: UIRequestStatus,
            newInstancePrice: Double?,
        ): ArrayList<TestSuiteNetworkInstance> {
            val updatedInstances = ArrayList<TestSuiteNetworkInstance>(instances.size)

            instances.forEach { instance ->
                updatedInstances.add(
                    if (instance.id == newInstanceId && instance.networkName == newInstanceName) {
                        when (newInstancePrice) {
                            null -> instance.copy(
                                requestStatus = newRequestStatus
                            )
                            else -> instance.copy(
                                requestStatus = newRequestStatus,
                                price = newInstancePrice
                            )
                        }
                    } else {
                        // Non-matching entries are copied as well, so the returned list shares no
                        // element objects with the input.
                        instance.copy()
                    }
                )
            }

            return updatedInstances
        }
    }
}
