/*
 * Shows the test suite's main screen. It inflates the layout and caches its child views once the
 * view exists. Only after the activity is created does it fill in the SDK version and app id text
 * and wire the click handlers. The lateinit fields rely on the lifecycle calling onViewCreated
 * before onActivityCreated, and reading them earlier throws. The two tiles swap the shared
 * fragment_frame container to the network list or the placements list, and the close icon finishes
 * the host activity.
 */
package com.fyber.offerwall

import android.app.Fragment
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.fyber.fairbid.sdk.R

class TestSuiteMainFragment : Fragment() {

    private lateinit var rootView: View
    private lateinit var sdkVersionTextView: TextView
    private lateinit var appIdTextView: TextView
    private lateinit var networksLayout: View
    private lateinit var placementsLayout: View
    private lateinit var closeImage: View

    /**
     * Passes false for attachToRoot because the fragment manager adds the returned view to the
     * container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = inflater.inflate(R.layout.fb_fragment_main, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        rootView = view
        sdkVersionTextView = view.findViewById(R.id.sdk_version)
        appIdTextView = view.findViewById(R.id.app_id)
        networksLayout = view.findViewById(R.id.TestSuite_StatusFrame)
        placementsLayout = view.findViewById(R.id.TestSuite_Placements)
        closeImage = view.findViewById(R.id.TestSuite_Close)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        sdkVersionTextView.text = sdkVersionTextView.context.getString(R.string.fb_ts_sdk_version, "3.43.0")
        // A missing FB_APPID argument yields null, and the screen then shows Unknown instead.
        val appId = arguments.getString("FB_APPID") ?: "Unknown"
        appIdTextView.text = appIdTextView.context.getString(R.string.fb_ts_main_screen_app_id_text, appId)
        networksLayout.setOnClickListener {
            // Adding the transaction to the back stack lets Back pop the list and return to this
            // screen.
            fragmentManager.beginTransaction()
                .replace(R.id.fragment_frame, TestSuiteNetworkListFragment())
                .addToBackStack(null)
                .commit()
        }
        placementsLayout.setOnClickListener {
            fragmentManager.beginTransaction()
                .replace(R.id.fragment_frame, PlacementsListFragment())
                .addToBackStack(null)
                .commit()
        }
        closeImage.setOnClickListener {
            activity.finish()
        }
        updateStatusView(rootView, true)
        updatePlacementsView(rootView, true)
    }
}
