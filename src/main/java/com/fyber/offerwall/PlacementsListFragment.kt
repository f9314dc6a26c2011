/*
 * Shows the test suite's placement list. onViewCreated wires the close and back buttons, then
 * loadPlacements sorts the placements from TestSuiteDataHolder and fills a ListView through
 * PlacementsAdapter, adding a non-selectable footer row. It also hooks the search box to a
 * PlacementSearcher that runs on its own handler thread. Filtered results come back through
 * onListFiltered, which swaps the adapter's list and redraws it. Tapping a row replaces the
 * fragment frame with either the placement's detail screen or a variants list, pushing onto the
 * back stack so onBackClicked can pop it. The lateinit adapter is assigned in loadPlacements, so
 * onListFiltered relies on that having run first.
 */
package com.fyber.offerwall

import android.app.Fragment
import android.graphics.Typeface
import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.EditText
import android.widget.HeaderViewListAdapter
import android.widget.ImageView
import android.widget.ListView
import android.widget.TextView
import com.fyber.fairbid.internal.Constants
import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.sdk.R
import java.util.Locale

class PlacementsListFragment : Fragment(), OnListFiltered {

    private lateinit var adapter: PlacementsAdapter

    private var handlerThread: HandlerThread? = null

    private fun onCloseClicked(v: View?) {
        activity.finish()
    }

    private fun onPlacementClicked(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
        // The footer is added with isSelectable false, so clicks arrive here only for placement
        // rows and the cast to TestSuitePlacement holds.
        val placement = parent.getItemAtPosition(position) as TestSuitePlacement

        // a single ad unit opens its details directly, several open the variants list
        val fragment: Fragment
        // Only exactly one ad unit takes the details path, so a placement with zero ad units also
        // opens the variants list.
        if (placement.adUnits.size == 1) {
            fragment = PlacementDetailsFragment.PlacementFragmentFactory.createFragment(placement, null)
        } else {
            val nextFragment = AdUnitsListFragment()

            val bundle = Bundle()
            // The variants screen receives only the placement name, under the PLACEMENT_NAME key,
            // as its argument.
            bundle.putString("PLACEMENT_NAME", placement.name)
            nextFragment.arguments = bundle
            fragment = nextFragment
        }
        // Replacing the frame and adding to the back stack keeps this list restorable, so
        // popBackStack in onBackClicked returns to it.
        fragmentManager.beginTransaction()
            .replace(R.id.fragment_frame, fragment, "PlacementDetailsFragment")
            .addToBackStack(null)
            .commit()
    }

    private fun onBackClicked(v: View?) = fragmentManager.popBackStack()

    private fun loadPlacements(view: View) {
        val inflater = LayoutInflater.from(view.context)
        val placementsListView = view.findViewById<ListView>(R.id.placements_list)

        // read the placements, sorted
        val testSuitePlacements = PlacementsManager.instance.placements
            .sortedWith(CaseInsensitiveNameComparator())

        // text input
        val placementNameSearch = view.findViewById<EditText>(R.id.placement_name_search)

        // placement searcher
        val handlerThread = HandlerThread("backgroundHandlerThread")
        // The thread must be started before its looper is read to build the background handler;
        // PlacementSearcher then gets this handler and a main-looper handler.
        handlerThread.start()
        this.handlerThread?.quit()
        this.handlerThread = handlerThread
        val backgroundHandler = Handler(handlerThread.looper)
        val mainThreadHandler = Handler(Looper.getMainLooper())
        val placementSearcher = PlacementSearcher(backgroundHandler, mainThreadHandler, testSuitePlacements)
        // The callback wraps this fragment's onListFiltered, the method that replaces the
        // adapter's list with a filter result.
        val callback = OnListFiltered(this::onListFiltered)
        placementNameSearch.addTextChangedListener(
            SearchTextWatcher(
                placementNameSearch,
                placementSearcher,
                callback
            )
        )

        // placements list with a footer
        val placementsHeaderView = placementsListView.FixedViewInfo()
        placementsHeaderView.view = inflater.inflate(
            R.layout.fb_row_section_footer,
            placementsListView, false
        ) as TextView

        (placementsHeaderView.view as TextView).setText(R.string.fb_ts_placement_list_footer)
        placementsHeaderView.isSelectable = false

        // The adapter is kept in a field so later filter results can replace its list without
        // rebuilding the ListView.
        adapter = PlacementsAdapter(inflater, testSuitePlacements)
        placementsListView.adapter = HeaderViewListAdapter(
            ArrayList<ListView.FixedViewInfo>(),
            ArrayList(setOf(placementsHeaderView)), adapter
        )

        placementsListView.setOnItemClickListener { parent, view, position, id ->
            onPlacementClicked(parent, view, position, id)
        }

        // Reports that the placements screen was shown, once each time the view is created.
        val ts = ServiceLocator.analyticsReporter
        ts.blockingEventSender.send(
            ts.eventFactory.create(
                AnalyticsEvent2.TEST_SUITE_PLACEMENTS_SCREEN_SHOWN
            ), false
        )
    }

    private fun bindButtons(view: View) {
        view.findViewById<View>(R.id.TestSuite_CloseImageButton).setOnClickListener {
            onCloseClicked(it)
        }

        view.findViewById<View>(R.id.back).setOnClickListener {
            onBackClicked(it)
        }
    }

    /**
     * Assigning the new list and notifying makes the ListView re-read getCount and rebind rows; an
     * empty result leaves only the footer visible.
     */
    override fun onListFiltered(result: List<TestSuitePlacement>) {
        adapter.placementsList = result
        adapter.notifyDataSetChanged()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fb_fragment_placements_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        bindButtons(view)
        view.findViewById<TextView>(R.id.placements_header_3).setText(R.string.fb_ts_placements_header_3)
        loadPlacements(view)
        updatePlacementsView(view, false)
    }

    override fun onDestroyView() {
        handlerThread?.quit()
        handlerThread = null
        super.onDestroyView()
    }

    /**
     * placementsList is a var so filter results can replace it; positions index straight into it
     * and item ids are simply the positions.
     */
    class PlacementsAdapter(inflater: LayoutInflater, var placementsList: List<TestSuitePlacement>) :
        ItemViewAdapter<TestSuitePlacement>(inflater) {

        override fun createView(inflater: LayoutInflater, position: Int, parent: ViewGroup): View {
            return inflater.inflate(R.layout.fb_row_fyber_placement, parent, false)
        }

        override fun getItemAt(position: Int): TestSuitePlacement {
            return placementsList[position]
        }

        override fun bindView(view: View, placement: TestSuitePlacement) {
            val nameView = view.findViewById<TextView>(R.id.text_placement_name)
            val idView = view.findViewById<TextView>(R.id.text_placement_id)
            val placementTypeView = view.findViewById<TextView>(R.id.text_placement_type)
            val placementTypeIconView = view.findViewById<ImageView>(R.id.placement_type_icon)

            nameView?.text = placement.name
            idView?.text = "ID: ${placement.id}"

            // Any ad type other than interstitial, rewarded or banner gets the warning icon.
            val iconDrawable = when (placement.adType) {
                Constants.AdType.INTERSTITIAL -> R.drawable.fb_ic_interstitial
                Constants.AdType.REWARDED -> R.drawable.fb_ic_rewarded
                Constants.AdType.BANNER -> R.drawable.fb_ic_banner
                else -> R.drawable.fb_ic_warning
            }

            placementTypeIconView?.setImageResource(iconDrawable)

            val numberOfVariants = placement.adUnits.size

            if (placementTypeView != null) {
                // For example INTERSTITIAL is lowercased to interstitial and then capitalized to
                // Interstitial.
                val placementTypeString =
                    placement.adType.toString().lowercase(Locale.getDefault()).capitalize()

                placementTypeView.text =
                    if (numberOfVariants > 1) {
                        // With type Rewarded and 3 ad units the text is "Rewarded - 3 variants
                        // available"; the italic span starts after "Rewarded", so only " - 3
                        // variants available" is italic.
                        SpannableStringBuilder("$placementTypeString - $numberOfVariants variants available").apply {
                            setSpan(
                                StyleSpan(Typeface.ITALIC),
                                placementTypeString.length,
                                length,
                                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                            )
                        }
                    } else {
                        // One or zero ad units shows just the type name, with no variant count.
                        placementTypeString
                    }
            }
        }

        override fun getCount() = placementsList.size
        override fun getItemId(position: Int) = position.toLong()

    }
}
