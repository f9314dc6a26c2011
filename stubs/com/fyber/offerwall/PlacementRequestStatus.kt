/* Stand-in for the FairBid SDK's Test Suite request-status rows of a placement details screen:
 * waterfall, programmatic and PMN rows, each with its text and result icon. */
package com.fyber.offerwall

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fyber.fairbid.sdk.R

class PlacementRequestStatus(view: View) {
    val statusContainer: View = view.requireViewById(R.id.request_status_container)
    val waterfallContainer: View = view.requireViewById(R.id.request_status_waterfall)
    val waterfallText: TextView = view.requireViewById(R.id.request_status_waterfall_text)
    val waterfallIcon: ImageView = view.requireViewById(R.id.request_status_waterfall_icon)
    val programmaticContainer: View = view.requireViewById(R.id.request_status_programmatic)
    val programmaticText: TextView = view.requireViewById(R.id.request_status_programmatic_text)
    val programmaticIcon: ImageView = view.requireViewById(R.id.request_status_programmatic_icon)
    val pmnContainer: View = view.requireViewById(R.id.request_status_pmn)
    val pmnText: TextView = view.requireViewById(R.id.request_status_pmn_text)
    val pmnIcon: ImageView = view.requireViewById(R.id.request_status_pmn_icon)
    val requestingColor: Int = view.resources.getColor(R.color.fb_ts_requesting, null)
    val defaultColor: Int = view.resources.getColor(R.color.fb_ts_text, null)
}
