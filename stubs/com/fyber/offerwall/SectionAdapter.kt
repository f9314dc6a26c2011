/* Stand-in for the FairBid SDK's Test Suite list section: fixed header (and footer) rows around the
 * rows of one adapter, which may be null for a header-only section. */
package com.fyber.offerwall

import android.widget.HeaderViewListAdapter
import android.widget.ListAdapter
import android.widget.ListView

class SectionAdapter(
    headers: ArrayList<ListView.FixedViewInfo>,
    footers: ArrayList<ListView.FixedViewInfo>,
    adapter: ListAdapter?,
) : HeaderViewListAdapter(headers, footers, adapter) {
    constructor(headers: ArrayList<ListView.FixedViewInfo>, adapter: ListAdapter?) : this(headers, ArrayList(), adapter)
}
