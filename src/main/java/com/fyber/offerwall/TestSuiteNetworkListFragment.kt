/*
 * Shows the test-suite list of mediation networks, one row per network with a status line, and
 * opens a detail screen for the tapped network. onViewCreated builds the NetworkListAdapter and
 * wraps it with a fixed footer. onStart registers the adapter with EventBus under key 1 and asks
 * the test-suite publisher for the current state; onStop unregisters it. The adapter's
 * handleMessage takes the network list from the message and redraws, and each row's text and icons
 * are derived from that network's AdapterStatus.
 */
package com.fyber.offerwall

import android.app.Fragment
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.HeaderViewListAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.internal.Logger
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.testsuite.bus.EventBus
import java.util.Collections

class TestSuiteNetworkListFragment : Fragment() {
    @JvmField
    var adapter: NetworkListAdapter? = null

    private fun closeScreen(view: View) {
        activity.finish()
    }

    private fun goBack(view: View) {
        fragmentManager.popBackStack()
    }

    fun onNetworkClicked(
        parent: AdapterView<*>,
        view: View,
        position: Int,
        id: Long
    ) {
        // The footer is added as non-selectable, so clicks on it do not reach here; every clicked
        // item is a network status, read through the wrapping HeaderViewListAdapter.
        val name = (parent.getItemAtPosition(position) as AdapterStatus).name

        // Replaces the list in fragment_frame with a NetworkStatusFragment that reads the name
        // under "NETWORK_NAME"; addToBackStack lets goBack's popBackStack return to this list.
        fragmentManager.beginTransaction()
            .replace(R.id.fragment_frame, NetworkStatusFragment().apply {
                arguments = Bundle().apply {
                    putString("NETWORK_NAME", name)
                }
            })
            .addToBackStack(null)
            .commit()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fb_fragment_networks_list, container, false
        )
    }

    override fun onStart() {
        super.onStart()
        // Registering before publishCurrentState means the adapter is already a receiver when the
        // current state is published.
        EventBus.registerReceiver(1, adapter)
        ServiceLocator.instance.getTestSuitePublisher().publishCurrentState()
    }

    override fun onStop() {
        EventBus.unregisterReceiver(1, adapter)
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val networkList = view.findViewById<ListView>(R.id.TestSuite_NetworkList)

        val layoutInflater = LayoutInflater.from(view.context)
        adapter = NetworkListAdapter(layoutInflater)

        // The footer text row is marked non-selectable so it cannot be clicked or highlighted;
        // there are no header views, so list positions match the network list.
        val adapterView = networkList.FixedViewInfo()
        adapterView.view = layoutInflater.inflate(
            R.layout.fb_row_section_footer, networkList, false
        ) as TextView
        (adapterView.view as TextView).setText(R.string.fb_ts_mediation_network_list_footer)
        adapterView.isSelectable = false

        networkList.adapter = HeaderViewListAdapter(
            ArrayList(), ArrayList(Collections.singleton(adapterView)), adapter
        )

        networkList.setOnItemClickListener { parent, view, position, id ->
            onNetworkClicked(
                parent,
                view,
                position,
                id
            )
        }

        updateStatusView(view, false)
        view.findViewById<View>(R.id.TestSuite_CloseImageButton)
            .setOnClickListener { view: View -> closeScreen(view) }

        view.findViewById<View>(R.id.back).setOnClickListener { view: View -> goBack(view) }

        val reporter = ServiceLocator.analyticsReporter
        val event = reporter.eventFactory.create(AnalyticsEvent2.TEST_SUITE_MEDIATION_SCREEN_SHOWN)
        reporter.blockingEventSender.send(event, false)
    }

    /**
     * Holds the latest network statuses and binds each one into a two-line row; as a
     * Handler.Callback it receives replacement lists from the event bus.
     */
    class NetworkListAdapter(layoutInflater: LayoutInflater) : ItemViewAdapter<Any>(layoutInflater),
        Handler.Callback {

        /**
         * Replaced as a whole by handleMessage; it stays empty until the first message, so
         * getCount is 0 before then.
         */
        @JvmField
        var networks: List<AdapterStatus> = emptyList()

        override fun createView(layoutInflater: LayoutInflater, viewType: Int, parent: ViewGroup?): View {
            return layoutInflater.inflate(R.layout.fb_row_info_two_lines, parent, false)
        }

        override fun bindView(view: View, item: Any) {
            bindNetworkView(view, item as AdapterStatus)
        }

        override fun getItemAt(position: Int): Any {
            return networks[position]
        }

        fun bindNetworkView(view: View, status: AdapterStatus) {
            val textFirstLine = view.findViewById<TextView>(R.id.text_first_line)
            val textSecondLine = view.findViewById<TextView>(R.id.text_second_line)
            val iconPrimary = view.findViewById<ImageView>(R.id.primary_icon)
            val iconSecondary = view.findViewById<ImageView>(R.id.secondary_icon)

            textFirstLine.text = status.name
            textFirstLine.contentDescription = status.name

            // The warning icon is set on every bind, but only the error branch below makes it
            // visible; every other branch hides it.
            iconSecondary.setImageResource(R.drawable.fb_ic_warning)
            iconPrimary.setImageResource(status.priority)

            var failed = false

            val adapterStarted = status.adapterStarted

            // An adapter whose start has not finished is never counted as failed here; only a
            // finished start is checked.
            if (adapterStarted.isDone) {
                // A start result that can't be read counts as a failed start
                var started: Any? = false
                try {
                    started = adapterStarted.get()
                } catch (e: Exception) {
                    Logger.debug("Error getting the result - $e")
                }
                // If get threw, started is still false, so failed becomes true; a start that
                // completed with an exception therefore lands in the error branch with the
                // failed-to-start message.
                failed = !(started as Boolean)
            }

            // Any network that is not startable or whose start failed goes to the else branch,
            // which lists every problem found.
            if (status.isStartable() && !failed) {
                // With debug enabled a pending start is shown as if it had finished, falling
                // through to the success or missing-permissions row.
                if (!adapterStarted.isDone && !status.isDebugEnabled) {
                    // Adapter still starting: the listener refreshes the row once the start result arrives
                    iconSecondary.visibility = View.GONE
                    if (status.hasMissingPermissions()) {
                        val resources = view.resources
                        val message = String.format(
                            "⦿ %s\n⦿ %s",
                            resources.getString(R.string.fb_ts_network_adapter_not_started_yet),
                            resources.getString(R.string.fb_ts_mediation_network_status_missing_permissions)
                        )
                        val text = SpannableStringBuilder(message)

                        // The span runs from the first character after the newline to the end, so
                        // only the second bullet (missing permissions) is coloured with
                        // fb_ts_troubled.
                        text.setSpan(
                            ForegroundColorSpan(resources.getColor(R.color.fb_ts_troubled)),
                            message.indexOf("\n") + 1,
                            message.length,
                            Spannable.SPAN_INCLUSIVE_INCLUSIVE
                        )

                        textSecondLine.setTextAppearance(view.context, R.style.FB_ListView_TextAppearance)
                        textSecondLine.text = text
                    } else {
                        textSecondLine.setText(R.string.fb_ts_network_adapter_not_started_yet)
                        textSecondLine.setTextAppearance(view.context, R.style.FB_ListView_TextAppearance)
                    }
                    // When the start finishes, refresh runs on the main thread executor, and the
                    // rebind then takes the finished-start path.
                    adapterStarted.addListener({ refresh() }, ServiceLocator.instance.getMainThreadExecutor())
                } else {
                    // Startable, not failed and either started or in debug mode: the row shows a
                    // permissions warning or success, never the error list.
                    if (status.hasMissingPermissions()) {
                        iconSecondary.visibility = View.GONE
                        textSecondLine.setText(R.string.fb_ts_mediation_network_status_missing_permissions)
                        textSecondLine.setTextAppearance(
                            view.context,
                            R.style.FB_ListView_TextAppearance_Warning
                        )
                    } else {
                        iconSecondary.visibility = View.GONE
                        textSecondLine.setText(R.string.fb_ts_mediation_network_status_success)
                        textSecondLine.setTextAppearance(view.context, R.style.FB_ListView_TextAppearance)
                    }
                }
            } else {
                iconSecondary.visibility = View.VISIBLE
                val resources = view.resources
                // Each check below adds one message, so a network with several problems shows them
                // all.
                val errorMessages: MutableList<String> = ArrayList()
                if (!status.isEnabled) {
                    errorMessages.add(resources.getString(R.string.fb_ts_mediation_network_status_missing_sdk))
                }

                if (!status.isVerified) {
                    errorMessages.add(resources.getString(R.string.fb_ts_mediation_network_status_no_dashboard_config))
                }

                if (!status.isSupported) {
                    errorMessages.add(resources.getString(R.string.fb_ts_mediation_network_status_missing_credentials))
                }

                if (status.missingActivities.isNotEmpty()) {
                    errorMessages.add(resources.getString(R.string.fb_ts_mediation_network_status_missing_activities))
                }

                if (status.hasMissingPermissions()) {
                    errorMessages.add(resources.getString(R.string.fb_ts_mediation_network_status_missing_permissions))
                }

                // Only TriState.TRUE counts; any other value of isBelowMinimumVersion adds no
                // message.
                if (status.isBelowMinimumVersion() == TriState.TRUE) {
                    errorMessages.add(
                        resources.getString(
                            R.string.fb_ts_mediation_network_status_below_minimum_version,
                            status.sdkVersion(),
                            status.minimumSupportedVersion
                        )
                    )
                }

                if (failed) {
                    errorMessages.add(resources.getString(R.string.fb_ts_network_adapter_failed_to_start))
                }

                var errorMessage = TextUtils.join(if (errorMessages.size > 1) "\n⦿ " else "\n", errorMessages)
                errorMessage = if (errorMessages.size > 1) "⦿ $errorMessage" else errorMessage
                textSecondLine.text = errorMessage
                textSecondLine.setTextAppearance(view.context, R.style.FB_ListView_TextAppearance_Error)
            }
        }

        private fun refresh() {
            notifyDataSetChanged()
        }

        override fun getItemId(position: Int): Long {
            // Row ids are just positions, so they do not stay with a network when the list is
            // replaced.
            return position.toLong()
        }

        override fun getCount(): Int {
            return networks.size
        }

        override fun handleMessage(msg: Message): Boolean {
            // msg.obj must be a List<AdapterStatus>, or the unchecked cast fails when an element
            // is read; returning true marks the message as handled.
            networks = msg.obj as List<AdapterStatus>
            notifyDataSetChanged()
            return true
        }
    }
}
