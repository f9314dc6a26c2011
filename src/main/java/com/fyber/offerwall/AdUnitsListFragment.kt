/*
 * Shows the ad units of one test-suite placement as a list and opens a details screen for the
 * tapped unit. onViewCreated reads the placement name from the PLACEMENT_NAME argument and looks
 * it up in PlacementsManager, falling back to dummyPlacement. onResume leaves the screen once that
 * placement is gone. A bus receiver is registered in onCreate and removed in onDestroyView, and
 * AdUnitsListAdapter turns each ad unit into a row showing its name, its id and an ad-type icon.
 */
package com.fyber.offerwall

import android.app.Fragment
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.sdk.R
import com.fyber.fairbid.sdk.testsuite.bus.EventBus

class AdUnitsListFragment : Fragment() {
    /**
     * Set in onViewCreated before the list and its click listener exist, so onPlacementClicked can
     * rely on it.
     */
    lateinit var testSuitePlacement: TestSuitePlacement

    lateinit var testSuiteAdUnits: List<TestSuiteAdUnit>
    lateinit var adUnitsListAdapter: AdUnitsListAdapter

    val placementRepository = PlacementsManager.instance

    private fun onCloseClicked(view: View) {
        activity!!.finish()
    }

    /**
     * The cast holds because the adapter's getItemAt returns elements of adUnits. The details
     * fragment replaces fragment_frame and is added to the back stack, so back navigation or
     * onBackClicked returns to this list.
     */
    private fun onPlacementClicked(parent: AdapterView<*>, view: View, position: Int, id: Long) {
        val selectedAdUnit = parent.getItemAtPosition(position) as TestSuiteAdUnit

        val detailsFragment =
            PlacementDetailsFragment.PlacementFragmentFactory.createFragment(testSuitePlacement, selectedAdUnit)

        fragmentManager!!.beginTransaction().replace(R.id.fragment_frame, detailsFragment)
            .addToBackStack(null).commit()
    }

    /**
     * Consumes every message by returning true and does nothing else.
     */
    val eventCallback = Handler.Callback {
        true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregisterReceiver in onDestroyView using the same callback object, which is
        // why eventCallback is kept in a field.
        EventBus.registerReceiver(6, eventCallback)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        EventBus.unregisterReceiver(6, eventCallback)
    }

    override fun onResume() {
        super.onResume()
        // Re-checked on every resume, for example after returning from the details screen: if the
        // placement is no longer in the repository, this fragment is popped.
        if (placementRepository.getPlacement(arguments!!.getString("PLACEMENT_NAME")) == null) {
            activity!!.fragmentManager.popBackStack()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val placementName = arguments!!.getString("PLACEMENT_NAME")
        val placement = placementRepository.getPlacement(placementName)

        // When the placement is missing, the list shows dummyPlacement's single dummy unit with
        // the warning icon instead of failing.
        testSuitePlacement = placement ?: dummyPlacement
        testSuiteAdUnits = testSuitePlacement.adUnits

        setupButtons(view)

        (view.findViewById<View>(R.id.placements_header) as TextView).setText(R.string.fb_ts_variants)
        (view.findViewById<View>(R.id.placements_header_2) as TextView).setText(R.string.fb_ts_variants_header_2)
        (view.findViewById<View>(R.id.placements_header_3) as TextView).setText(R.string.fb_ts_variants_header_3)

        view.findViewById<View>(R.id.placement_name_search).visibility = View.GONE

        // setupList creates adUnitsListAdapter, so it must run before the two lines below use it.
        setupList(view)

        adUnitsListAdapter.adUnits = testSuiteAdUnits
        adUnitsListAdapter.notifyDataSetChanged()
    }

    private fun setupList(view: View) {
        adUnitsListAdapter = AdUnitsListAdapter(LayoutInflater.from(view.context), testSuitePlacement.adType)
        (view.findViewById<View>(R.id.placements_list) as ListView).apply {
            adapter = adUnitsListAdapter
            setOnItemClickListener { parent, clickedView, position, id ->
                onPlacementClicked(parent, clickedView, position, id)
            }
        }
    }

    private fun setupButtons(view: View) {
        view.findViewById<View>(R.id.TestSuite_CloseImageButton).setOnClickListener { v -> onCloseClicked(v) }

        view.findViewById<View>(R.id.back).setOnClickListener { v -> onBackClicked(v) }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fb_fragment_placements_list, container, false)
    }

    private fun onBackClicked(view: View) {
        fragmentManager!!.popBackStack()
    }

    /**
     * Items are exposed as Any, and bindView casts them back to TestSuiteAdUnit. adUnits starts
     * empty, so the count is zero until the fragment assigns the list.
     */
    class AdUnitsListAdapter(inflater: LayoutInflater, val adType: Constants.AdType) :
        ItemViewAdapter<Any>(inflater) {
        var adUnits: List<TestSuiteAdUnit> = emptyList()

        override fun createView(inflater: LayoutInflater, position: Int, parent: ViewGroup): View? {
            return inflater.inflate(R.layout.fb_row_fyber_placement, parent, false)
        }

        override fun getItemAt(position: Int): Any? {
            return adUnits[position]
        }

        override fun bindView(view: View, item: Any?) {
            val testSuiteAdUnit = item as TestSuiteAdUnit

            (view.findViewById<View>(R.id.text_placement_name) as TextView).text = testSuiteAdUnit.name
            (view.findViewById<View>(R.id.text_placement_id) as TextView).text =
                "ID: ${testSuiteAdUnit.adUnitIdText}"

            (view.findViewById<View>(R.id.text_placement_type) as TextView).visibility = View.GONE
            // The icon depends on the placement's ad type, not on each unit, so every row shares
            // it; UNKNOWN, as in dummyPlacement, maps to the warning icon.
            val resId = when (adType) {
                Constants.AdType.INTERSTITIAL -> R.drawable.fb_ic_interstitial
                Constants.AdType.REWARDED -> R.drawable.fb_ic_rewarded
                Constants.AdType.BANNER -> R.drawable.fb_ic_banner
                else -> R.drawable.fb_ic_warning
            }
            (view.findViewById<View>(R.id.placement_type_icon) as ImageView).setImageResource(resId)
        }

        override fun getCount(): Int = adUnits.size

        /**
         * Row ids are list positions, not ad unit ids.
         */
        override fun getItemId(position: Int): Long = position.toLong()
    }

    companion object {
        /**
         * Used when the requested placement is not found.
         */
        val dummyPlacement: TestSuitePlacement =
            TestSuitePlacement(
                "Dummy placement",
                -1,
                Constants.AdType.UNKNOWN,
                listOf(
                    TestSuiteAdUnit(
                        -1,
                        "Dummy AdUnit",
                        emptyList(),
                        emptyList(),
                        emptyList()
                    )
                ),
                false
            )
    }
}
