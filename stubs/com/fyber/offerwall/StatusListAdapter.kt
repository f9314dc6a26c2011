/* Stand-in for the FairBid SDK's Test Suite network-status rows: one two-line row per check (icon
 * and title, then its description or detail text), styled by the check's state (1 ok, 2 warning,
 * 3 failed). */
package com.fyber.offerwall

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.fyber.fairbid.sdk.R

class StatusListAdapter(inflater: LayoutInflater, var placements: List<SplashConfig>) :
    ItemViewAdapter<SplashConfig>(inflater) {

    override fun createView(layoutInflater: LayoutInflater, viewType: Int, parent: ViewGroup?): View =
        layoutInflater.inflate(R.layout.fb_row_info_two_lines, parent, false)

    override fun getItemAt(position: Int): SplashConfig = placements[position]

    override fun bindView(view: View, item: SplashConfig) {
        view.requireViewById<ImageView>(R.id.primary_icon).setImageResource(item.iconRes)
        view.requireViewById<TextView>(R.id.text_first_line).setText(item.titleRes)
        val details = view.requireViewById<TextView>(R.id.text_second_line)
        val text = when {
            item.descriptionRes != 0 -> view.resources.getString(item.descriptionRes)
            item.isEnabled -> item.text
            else -> null
        }
        details.text = text
        details.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
        details.setTextAppearance(
            when (item.state) {
                1 -> R.style.FB_ListView_TextAppearance
                2 -> R.style.FB_ListView_TextAppearance_Warning
                else -> R.style.FB_ListView_TextAppearance_Error
            }
        )
    }

    override fun getCount(): Int = placements.size

    override fun getItemId(position: Int): Long = position.toLong()

    override fun isEnabled(position: Int): Boolean = false
}
