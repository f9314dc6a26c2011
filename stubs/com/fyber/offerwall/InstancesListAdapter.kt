/* Stand-in for the FairBid SDK's Test Suite instance rows: one two-line row per network instance
 * (network icon and name, then its id, price and request status). */
package com.fyber.offerwall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fyber.fairbid.sdk.R

class InstancesListAdapter(inflater: LayoutInflater) : ItemViewAdapter<TestSuiteNetworkInstance>(inflater) {
    var items: List<TestSuiteNetworkInstance> = emptyList()
        private set

    fun setItems(items: List<TestSuiteNetworkInstance>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun createView(layoutInflater: LayoutInflater, viewType: Int, parent: ViewGroup?): View =
        layoutInflater.inflate(R.layout.fb_row_info_two_lines, parent, false)

    override fun getItemAt(position: Int): TestSuiteNetworkInstance = items[position]

    override fun bindView(view: View, item: TestSuiteNetworkInstance) {
        view.requireViewById<ImageView>(R.id.primary_icon).setImageResource(item.networkIcon)
        view.requireViewById<TextView>(R.id.text_first_line).text = item.networkName
        view.requireViewById<TextView>(R.id.text_second_line).text = "ID: ${item.id} · ${item.price} · ${item.requestStatus}"
    }

    override fun getCount(): Int = items.size

    override fun getItemId(position: Int): Long = position.toLong()

    override fun isEnabled(position: Int): Boolean = false
}
