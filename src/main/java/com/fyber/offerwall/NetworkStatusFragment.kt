/*
 * Shows a test-suite screen for one mediation network: a list of integration checks, then sections
 * of that network's placements, plus an optional test-mode row. Per-network state lives in an
 * AdListObservable kept in AdListObservable.cache under the NETWORK_NAME argument, so a recreated
 * view reuses it instead of registering new event-bus receivers. onViewCreated builds or reuses
 * that holder, setupViews creates every adapter, and applyNetworkState then puts the visible
 * sections into a ConcatAdapter. The fragment observes the holder and its test-mode state to
 * refresh rows, and listens for bus codes 9 to 11 only between onStart and onStop to show toasts.
 */
package com.fyber.offerwall

import android.annotation.SuppressLint
import android.app.Fragment
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Adapter
import android.widget.ListView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.LayoutRes
import com.fyber.fairbid.common.lifecycle.FetchFailure
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.mediation.Network
import com.fyber.fairbid.mediation.abstr.AdapterException
import com.fyber.fairbid.mediation.abstr.NetworkAdapter
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import java.util.Observable
import java.util.Observer

class NetworkStatusFragment : Fragment() {

    /**
     * The lateinit adapters and sections are all created in setupViews, so any method that touches
     * them before onViewCreated has run throws UninitializedPropertyAccessException.
     */
    lateinit var statusList: ListView
    lateinit var instancesAdapter: PlacementListAdapter
    lateinit var programmaticAdapter: PlacementListAdapter
    lateinit var instancesSection: SectionAdapter
    lateinit var programmaticSection: SectionAdapter
    lateinit var customAdapter: PlacementListAdapter
    lateinit var concatAdapter: ConcatAdapter
    lateinit var customSection: SectionAdapter
    lateinit var statusRowAdapter: StatusListAdapter
    /**
     * Only initialized when the network status reports isInitialized, which is why
     * applyNetworkState checks testModeAdapter before reading it.
     */
    lateinit var testModeSection: SectionAdapter
    lateinit var mainSectionAdapter: SectionAdapter

    /**
     * Stays null unless setupViews found the network initialized, so its nullness marks whether a
     * test-mode section exists.
     */
    var testModeAdapter: TestModeRowAdapter? = null
    /**
     * Shared per-network holder taken from or stored in AdListObservable.cache; it outlives this
     * view and is cleared only in onDestroyView when the fragment is removed or the activity
     * finishes.
     */
    var networkHolder: AdListObservable? = null
    /**
     * A single callback instance for codes 9, 10 and 11, kept in a field so the same instance can
     * be unregistered in onStop.
     */
    val messageHandler = Handler.Callback { handleMessage(it) }
    /**
     * The observers are stored in fields because Observable.deleteObserver needs the same instance
     * that was added.
     */
    val testModeObserver =
        Observer { observable: Observable, arg: Any? ->
            this.onTestModeChanged(observable, arg)
        }
    val networkStatusObserver =
        Observer { observable: Observable, arg: Any? ->
            this.onNetworkChanged(observable, arg)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflates without attaching, and the framework adds the returned view to the container.
        return inflater.inflate(R.layout.fb_fragment_network_status, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Observers are detached on every view destruction because the holder stays in the cache
        // and would otherwise keep calling into a destroyed view.
        networkHolder!!.deleteObserver(networkStatusObserver)
        networkHolder!!.testModeState.deleteObserver(testModeObserver)
        // Full teardown runs only when the fragment is leaving for good; otherwise the cached
        // holder, its receivers and its listener stay in place for the next onViewCreated to
        // reuse.
        if (isRemoving || activity.isFinishing) {
            // Banners held by the placement lists' presenters are destroyed, without a destroy
            // event, before their holder is dropped.
            for (adapter in instancesAdapter.holders.values) {
                if (adapter is BannerAdPresenter) {
                    adapter.viewModel.destroyBanner(false)
                }
            }
            for (adapter in programmaticAdapter.holders.values) {
                if (adapter is BannerAdPresenter) {
                    adapter.viewModel.destroyBanner(false)
                }
            }
            for (adapter in customAdapter.holders.values) {
                if (adapter is BannerAdPresenter) {
                    adapter.viewModel.destroyBanner(false)
                }
            }

            val holder = networkHolder!!
            // Removing the cache entry makes the next visit to this network build a fresh holder
            // and register new receivers.
            AdListObservable.cache.remove(holder.placement)
            EventBus.unregisterReceiver(33, holder.messageHandler)
            EventBus.unregisterReceiver(34, holder.messageHandler)
            EventBus.unregisterReceiver(35, holder.messageHandler)
            // Receivers belonging to the holder and its test-mode state are unregistered with the
            // same codes and handler instances.
            EventBus.unregisterReceiver(8, holder.testModeState.callback)
            val manager = holder.adapter
            // The placements listener is removed only when an application context is available
            // from the SDK's context reference.
            if (ServiceLocator.instance.contextReference?.applicationContext != null) {
                ServiceLocator.instance.getPlacementsHandler().removePlacementsListener(manager.placementChangeListener)
            }
            networkHolder = null
        }
    }

    override fun onStart() {
        super.onStart()
        // Registered here and unregistered in onStop, so toasts are shown only while the screen is
        // started.
        EventBus.registerReceiver(9, messageHandler)
        EventBus.registerReceiver(10, messageHandler)
        EventBus.registerReceiver(11, messageHandler)
    }

    override fun onStop() {
        EventBus.unregisterReceiver(9, messageHandler)
        EventBus.unregisterReceiver(10, messageHandler)
        EventBus.unregisterReceiver(11, messageHandler)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<View>(R.id.TestSuite_Network_BackImageButton)
            .setOnClickListener { this.popBack(it) }
        view.findViewById<View>(R.id.TestSuite_Network_CloseImageButton)
            .setOnClickListener { this.closeActivity(it) }
        statusList = view.findViewById(R.id.TestSuite_Network_StatusInfoList)
        val name = arguments.getString("NETWORK_NAME")
        val map = AdListObservable.cache
        // A cached holder is reused as it is; only a missing one leads to new receivers being
        // registered, so they are not duplicated when the view is recreated.
        var holder: AdListObservable? = map[name]
        if (holder == null) {
            holder = AdListObservable()
            val manager = ServiceLocator.instance.getAdapterStatusRepository()
            // Both lookups throw IllegalArgumentException, so the screen cannot open for a network
            // without a known status or a pooled adapter.
            val status = manager.forName(name)
                ?: throw IllegalArgumentException("Unable to obtain network status for $name")
            val network: NetworkAdapter = ServiceLocator.instance.getAdapterPool().getNetworkAdapter(status.network.canonicalName, false)
                ?: throw IllegalArgumentException("Unable to get an adapter for ${status.network.canonicalName}")
            val ads = AdManager(
                network,
                ServiceLocator.instance.getMediationConfig().sdkConfiguration
            )
            // The holder keeps the AdManager, the network name and the test-mode state, and
            // onDestroyView reads all three during teardown.
            holder.adapter = ads
            holder.placement = name
            val testModeAdapter = TestModeObservable(
                ads,
                ServiceLocator.instance.getAdapterStatusRepository().forName(name)
            )
            holder.testModeState = testModeAdapter
            EventBus.registerReceiver(
                33,
                holder.messageHandler
            )
            EventBus.registerReceiver(
                34,
                holder.messageHandler
            )
            EventBus.registerReceiver(
                35,
                holder.messageHandler
            )
            map[name] = holder
        }
        // The field must be set before setupViews, which reads networkHolder!!.testModeState for
        // initialized networks; setupViews must run before applyNetworkState because it creates
        // the lateinit adapters that method fills.
        networkHolder = holder
        setupViews(view)
        applyNetworkState(networkHolder!!)
        // Pushes the current test-mode values into the row once, because the observers added next
        // only report later changes.
        onTestModeChanged(networkHolder!!.testModeState, null)
        networkHolder!!.addObserver(networkStatusObserver)
        networkHolder!!.testModeState.addObserver(testModeObserver)
        statusList.adapter = concatAdapter
        val networkStatus = ServiceLocator.instance.getAdapterStatusRepository().forName(name)
        // The screen-shown analytics event is sent only when a status exists for the name.
        networkStatus?.let {
            val reporter = ServiceLocator.analyticsReporter
            val canonicalName = it.network.canonicalName
            val event = reporter.eventFactory.create(AnalyticsEvent2.TEST_SUITE_NETWORK_SCREEN_SHOWN)
            event.adInstance = NetworkNameParams(canonicalName)
            reporter.blockingEventSender.send(event, false)
        }
    }

    /**
     * popBack returns to the previous fragment, while closeActivity finishes the activity, which
     * makes onDestroyView run the full teardown.
     */
    private fun popBack(ignored: View) {
        activity.fragmentManager.popBackStack()
    }

    private fun closeActivity(ignored: View) {
        activity.finish()
    }

    private fun onNetworkChanged(observable: Observable, ignored: Any?) {
        // Every holder change rebuilds the whole list from the holder's three placement lists.
        applyNetworkState(observable as AdListObservable)
    }

    fun createFixedRow(
        inflater: LayoutInflater,
        data: String?,
        @LayoutRes layout: Int,
        title: String
    ): ListView.FixedViewInfo {
        // FixedViewInfo is an inner class of ListView, so it is created through the list instance.
        val info = statusList.FixedViewInfo()
        info.data = data
        info.isSelectable = false
        // Inflated against statusList without attaching, so the row gets list layout params; the
        // layout's root must be a TextView or the cast below throws.
        val footer = inflater.inflate(layout, statusList, false)
        info.view = footer
        (footer as TextView).text = title
        return info
    }

    /**
     * Builds the integration-check rows in a fixed order: configuration, SDK, credentials,
     * activities, permissions and adapter start. The credentials and adapter-start rows are left
     * out when isDebugEnabled is true, so the list then has four rows instead of six.
     */
    fun buildStatusItems(status: AdapterStatus
    ): ArrayList<SplashConfig> {
        val statusText = ArrayList<SplashConfig>(6)
        statusText.add(
            if (status.isVerified) {
                SplashConfig(
                    3,
                    R.string.fb_ts_network_configuration_ok,
                    R.drawable.fb_ic_configured_success,
                    ITEM_OK
                )
            } else if (status.isPaused) {
                // Any network other than ADMOB gets the GAM text.
                val details = when (status.network) {
                    Network.ADMOB -> R.string.fb_ts_mediation_network_status_only_admob_missing_configuration
                    else -> R.string.fb_ts_mediation_network_status_only_gam_missing_configuration
                }
                SplashConfig(
                    R.string.fb_ts_network_configuration_failed,
                    R.drawable.fb_ic_configured_failure, details
                )
            } else {
                SplashConfig(
                    3,
                    R.string.fb_ts_network_configuration_failed,
                    R.drawable.fb_ic_configured_failure,
                    ITEM_NOT_OK
                )
            }
        )
        statusText.add(
            if (status.isEnabled) {
                // sdkVersion and isBelowMinimumVersion are functions, invoked each time the rows
                // are built; an unknown version reads as "?".
                val version = status.sdkVersion.invoke() ?: "?"
                val minSupported =
                    status.isBelowMinimumVersion.invoke() == TriState.TRUE
                // Below the minimum, the detail text holds both the found version and the minimum;
                // a version of "?" turns the detail flag off in either branch.
                if (minSupported) {
                    SplashConfig(
                        5,
                        R.string.fb_ts_network_sdk_integrated,
                        R.drawable.fb_ic_sdk_integrated_failure,
                        ITEM_NOT_OK,
                        version != "?",
                        resources.getString(
                            R.string.fb_ts_mediation_network_status_below_minimum_version,
                            version,
                            status.minimumSupportedVersion
                        )
                    )
                } else {
                    SplashConfig(
                        5, R.string.fb_ts_network_sdk_integrated,
                        R.drawable.fb_ic_sdk_integrated_success, ITEM_OK,
                        version != "?", version
                    )
                }
            } else {
                // For a disabled SDK the reason defaults to not specified, and two known adapter
                // configs, compared by identity, replace it with a specific text; with no config
                // at all the row has no detail.
                val adapterConfig =
                    status.adapterConfig
                if (adapterConfig != null) {
                    var reason =
                        getString(R.string.fb_ts_mediation_network_status_reason_not_specified)
                    if (adapterConfig === AdapterConfig.CLEAR_TEXT_PERMITTED_IS_FALSE) {
                        reason =
                            getString(R.string.fb_ts_mediation_network_status_clear_text_traffic_permitted_false)

                    } else if (adapterConfig === AdapterConfig.MINIMUM_OS_REQUIREMENTS_NOT_MET) {
                        reason =
                            getString(R.string.fb_ts_mediation_network_status_minimum_os_requirements_not_met)
                    }
                    SplashConfig(
                        5, R.string.fb_ts_network_sdk_not_integrated,
                        R.drawable.fb_ic_sdk_integrated_failure, ITEM_NOT_OK,
                        true, reason
                    )
                } else {
                    SplashConfig(
                        5, R.string.fb_ts_network_sdk_not_integrated,
                        R.drawable.fb_ic_sdk_integrated_failure, ITEM_NOT_OK
                    )
                }
            }
        )
        if (!status.isDebugEnabled) {
            statusText.add(
                if (status.isSupported) {
                    val credentials = StringBuilder()
                    // Credentials are joined with a comma and newline, so [a, b] becomes "a,\nb";
                    // an empty list leaves the detail flag false.
                    for (credential in status.credentialsInfo) {
                        if (credentials.isNotEmpty()) credentials.append(",\n")
                        credentials.append(credential)
                    }
                    SplashConfig(
                        4, R.string.fb_ts_network_credentials_found,
                        R.drawable.fb_ic_credentials_success, ITEM_OK,
                        credentials.isNotEmpty(),
                        credentials.toString()
                    )
                } else {
                    SplashConfig(
                        4, R.string.fb_ts_network_credentials_not_found,
                        R.drawable.fb_ic_credentials_failure, ITEM_NOT_OK
                    )
                }
            )
        }
        statusText.add(
            if (status.missingActivities.isEmpty()) {
                SplashConfig(
                    2, R.string.fb_ts_network_all_activities_present,
                    R.drawable.fb_ic_activities_success, ITEM_OK
                )
            } else {
                SplashConfig(
                    2, R.string.fb_ts_network_missing_activities,
                    R.drawable.fb_ic_activities_failure, ITEM_NOT_OK
                )
            }
        )
        statusText.add(
            if (!status.hasMissingPermissions()) {
                SplashConfig(
                    1, R.string.fb_ts_network_all_permissions_present,
                    R.drawable.fb_ic_permissions_success, ITEM_OK
                )
            } else {
                SplashConfig(
                    1, R.string.fb_ts_network_missing_permissions,
                    R.drawable.fb_ic_permissions_failure, 2
                )
            }
        )
        if (!status.isDebugEnabled) {
            statusText.add(
                if (status.adapterStarted.isDone) {
                    try {
                        if (status.adapterStarted.get()) {
                            SplashConfig(
                                6, R.string.fb_ts_network_adapter_started,
                                R.drawable.fb_ic_network_started, ITEM_OK
                            )
                        } else {
                            SplashConfig(
                                6, R.string.fb_ts_network_adapter_failed_to_start,
                                R.drawable.fb_ic_network_failed_to_start, ITEM_NOT_OK
                            )
                        }
                    } catch (e: Exception) {
                        // A failed start shows the exception message, replaced by the cause's
                        // reason description when the cause is an AdapterException, or an empty
                        // string when neither exists.
                        var message = e.message
                        val cause = e.cause
                        if (cause is AdapterException) {
                            message = cause.reason.description
                        }
                        SplashConfig(
                            6, R.string.fb_ts_network_adapter_failed_to_start,
                            R.drawable.fb_ic_network_failed_to_start, ITEM_NOT_OK, true,
                            message ?: ""
                        )
                    }
                } else {
                    SplashConfig(
                        6, R.string.fb_ts_network_adapter_not_started_yet,
                        R.drawable.fb_ic_network_started, ITEM_OK
                    )
                }
            )
        }
        return statusText
    }

    fun applyNetworkState(networkHolder: AdListObservable) {
        // Each list gets a new, empty holders map, which drops the presenters created for the
        // previous placements.
        customAdapter.placements = networkHolder.thirdAds
        customAdapter.holders = HashMap()
        customAdapter.notifyDataSetChanged()
        instancesAdapter.placements = networkHolder.firstAds
        instancesAdapter.holders = HashMap()
        instancesAdapter.notifyDataSetChanged()
        programmaticAdapter.placements = networkHolder.secondAds
        programmaticAdapter.holders = HashMap()
        programmaticAdapter.notifyDataSetChanged()
        // Sections are stacked as main, test mode, custom, instances, programmatic, and empty
        // placement lists are left out; with only secondAds filled and no test mode, the list
        // shows main then programmatic.
        val sections = ArrayList<Adapter>()
        sections.add(mainSectionAdapter)
        if (testModeAdapter != null) {
            sections.add(testModeSection)
        }
        if (customAdapter.placements.size > 0) {
            sections.add(customSection)
        }
        if (instancesAdapter.placements.size > 0) {
            sections.add(instancesSection)
        }
        if (programmaticAdapter.placements.size > 0) {
            sections.add(programmaticSection)
        }
        // A new ConcatAdapter is built and reassigned each time, rather than changing the one
        // already attached.
        concatAdapter = ConcatAdapter()
        concatAdapter.setAdapters(sections)
        statusList.adapter = concatAdapter
    }

    fun onTestModeChanged(sender: Observable, arg: Any?) {
        // The sender must be a TestModeObservable; any other Observable throws ClassCastException.
        val testModeState = sender as TestModeObservable
        if (testModeAdapter != null) {
            // The second value is true when flag is set or testMode is off; nothing changes if no
            // test-mode row was created.
            testModeAdapter!!.testModeValue = Pair(
                testModeState.lastValue,
                testModeState.flag || !testModeState.testMode
            )
            testModeAdapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Returns true only for codes 9, 10 and 11, each of which shows a long custom toast; other
     * codes return false.
     */
    fun handleMessage(message: Message): Boolean {
        when (message.what) {

            9 -> {
                // Code 9 expects a Pair of placement name and FetchFailure and shows "name:
                // failure message" in the error toast layout.
                val placementError =
                    message.obj as Pair<*, *>
                val failure = placementError.second as FetchFailure

                val activity = activity
                val message =
                    (placementError.first as String?) + ": " + failure.message
                val toast = Toast.makeText(activity, message, Toast.LENGTH_LONG)
                // A null parent is passed because a toast view has no parent, and the annotation
                // silences the lint check for that.
                @SuppressLint("InflateParams")
                val view = LayoutInflater.from(activity).inflate(R.layout.fb_error_toast, null)
                val text =
                    view.findViewById<TextView>(android.R.id.message)
                text.text = message
                toast.view = view
                toast.show()
                return true
            }

            10 -> {
                val activity = activity
                // Code 10 uses the string form of its object, giving "name: No ad available" in
                // the message toast layout.
                val message =
                    "${message.obj}: No ad available"
                val toast = Toast.makeText(activity, message, Toast.LENGTH_LONG)
                @SuppressLint("InflateParams")
                val view = LayoutInflater.from(activity).inflate(R.layout.fb_message_toast, null)
                val text =
                    view.findViewById<TextView>(android.R.id.message)
                text.text = message
                toast.view = view
                toast.show()
                return true
            }

            11 -> {
                // Code 11 expects a Pair of two strings and joins them with ": " in the error
                // toast layout.
                val placementError =
                    message.obj as Pair<*, *>

                val activity = activity
                val message = (placementError.first as String?) + ": " + (placementError.second as String?)
                val toast = Toast.makeText(activity, message, Toast.LENGTH_LONG)
                @SuppressLint("InflateParams")
                val view = LayoutInflater.from(activity).inflate(R.layout.fb_error_toast, null)
                val text =
                    view.findViewById<TextView>(android.R.id.message)
                text.text = message
                toast.view = view
                toast.show()
                return true
            }

            else -> return false
        }
    }

    /**
     * Called from the adapter-start listener; it rebuilds the status rows and recomputes which
     * placement lists show actions, by the same rules as setupViews.
     */
    fun refreshStatus(status: AdapterStatus) {
        val statusItems = buildStatusItems(status)
        statusRowAdapter.placements = statusItems
        statusRowAdapter.notifyDataSetChanged()
        val result = allStatusesOk(statusItems)
        instancesAdapter.showActions = result
        instancesAdapter.notifyDataSetChanged()
        // Programmatic actions also need isCached, and custom actions also need isDebugEnabled.
        programmaticAdapter.showActions = result && status.isCached
        programmaticAdapter.notifyDataSetChanged()
        customAdapter.showActions = result && status.isDebugEnabled
        customAdapter.notifyDataSetChanged()
    }

    /**
     * Creates every adapter and section that applyNetworkState uses; it reads the status again by
     * the NETWORK_NAME argument and expects networkHolder to be set already.
     */
    fun setupViews(view: View) {
        val context = view.context
        val inflater = LayoutInflater.from(context)
        // Each header list wraps a single fixed row; the string passed as data is stored on the
        // row, while the visible title comes from resources.
        val testModeHeader = ArrayList(
            setOf(
                createFixedRow(
                    inflater, "Status", R.layout.fb_row_section_header,
                    getString(R.string.fb_ts_network_integration_status_header)
                )
            )
        )
        val status = ServiceLocator.instance.getAdapterStatusRepository().forName(arguments.getString("NETWORK_NAME"))!!
        val titleLabel = view.findViewById<TextView>(R.id.TestSuite_Network_TitleLabel)
        titleLabel.text = status.name
        val statusItems = buildStatusItems(status)
        val anyOk = allStatusesOk(statusItems)
        statusRowAdapter = StatusListAdapter(inflater, statusItems)
        mainSectionAdapter = SectionAdapter(testModeHeader, statusRowAdapter)
        // The test-mode row and section are created only for an initialized network, and the row
        // writes back through testModeState.applyTestMode.
        if (status.isInitialized) {
            val testModeState = networkHolder!!.testModeState
            testModeAdapter = TestModeRowAdapter(inflater, testModeState::applyTestMode, testModeState.testMode)
            val testModeName = getString(R.string.fb_ts_network_test_mode_header)
            val testModeHeader = ArrayList(
                setOf(
                    createFixedRow(
                        inflater, "Test Mode",
                        R.layout.fb_row_section_header, testModeName
                    )
                )
            )
            testModeSection = SectionAdapter(testModeHeader, testModeAdapter)
        }
        instancesAdapter = PlacementListAdapter(inflater)
        // anyOk holds the result of allStatusesOk, so placement actions appear only when no row
        // has ITEM_NOT_OK severity.
        instancesAdapter.showActions = anyOk
        instancesAdapter.notifyDataSetChanged()
        val headerInflater = LayoutInflater.from(activity)
        val title = getString(
            R.string.fb_ts_network_mediation_placements_header,
            getString(status.networkId)
        )
        val headers = ArrayList(
            setOf(
                createFixedRow(
                    headerInflater, "Network Instances",
                    R.layout.fb_row_section_header, title
                )
            )
        )
        instancesSection =
            SectionAdapter(headers, instancesAdapter)
        programmaticAdapter = PlacementListAdapter(inflater)
        programmaticAdapter.showActions = anyOk && status.isCached
        programmaticAdapter.notifyDataSetChanged()
        val programmaticHeaderInflater = LayoutInflater.from(activity)
        val biddingTitle = getString(
            R.string.fb_ts_network_bidding_placements_header,
            getString(status.networkId)
        )
        val biddingHeaders = ArrayList(
            setOf(
                createFixedRow(
                    programmaticHeaderInflater,
                    "Programmatic Network Instances", R.layout.fb_row_section_header, biddingTitle
                )
            )
        )
        // The programmatic section gets a not-supported footer only when isCached is false, the
        // same condition that hides its actions.
        val biddingFooter = if (!status.isCached)
            ArrayList(
                setOf(
                    createFixedRow(
                        programmaticHeaderInflater,
                        "Bidding is not supported yet on this version of FairBid",
                        R.layout.fb_row_section_footer,
                        getString(R.string.fb_ts_network_biding_not_supported)
                    )
                )
            ) else ArrayList<ListView.FixedViewInfo>()
        programmaticSection =
            SectionAdapter(biddingHeaders, biddingFooter, programmaticAdapter)
        customAdapter = PlacementListAdapter(inflater)
        customAdapter.showActions = anyOk && status.isDebugEnabled
        customAdapter.notifyDataSetChanged()
        val customHeaderInflater = LayoutInflater.from(activity)
        val customTitle = getString(
            R.string.fb_ts_network_non_traditional_placements_header,
            getString(status.networkId)
        )
        val customHeaders = ArrayList(
            setOf(
                createFixedRow(
                    customHeaderInflater, "Custom Integration Instances",
                    R.layout.fb_row_section_header, customTitle
                )
            )
        )
        customSection = SectionAdapter(
            customHeaders,
            customAdapter
        )
        // When all checks pass but the adapter has not finished starting, the rows are rebuilt
        // once the start completes, with the listener run on the main thread, as it touches views.
        if (anyOk && !status.adapterStarted.isDone) {
            status.adapterStarted.addListener(
                {
                    refreshStatus(status)
                }, ServiceLocator.instance.getMainThreadExecutor()
            )
        }
        // Starts with only the main section; applyNetworkState replaces it with the full section
        // list right after.
        concatAdapter = ConcatAdapter()
        concatAdapter.setAdapters(listOf(mainSectionAdapter))
    }

    companion object {
        /**
         * Severity values compared by allStatusesOk; only ITEM_NOT_OK counts as a failure.
         */
        private const val ITEM_OK = 1
        private const val ITEM_NOT_OK = 3

        @JvmStatic
        fun allStatusesOk(statuses: ArrayList<SplashConfig>): Boolean {
            for (status in statuses) {
                if (status.state == ITEM_NOT_OK) {
                    return false
                }
            }
            return true
        }
    }
}
