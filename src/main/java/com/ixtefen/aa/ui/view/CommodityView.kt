/*
 * Shows a list of StatusMessage entries as a vertical stack of two-column rows, one
 * ItemCommodityView per cell, and reports the chosen entry through block. setItems rebuilds
 * everything: it stores the entries, marks which one starts selected, builds rows in pairs and
 * pads an odd count with a placeholder whose index is -1. A cell reports a tap with type 0, which
 * selects and updates the checks on all cells, or type 1, which only reports the entry. The
 * userSelected flag is set by taps and by setBlock, and it stops setItems from reporting the first
 * entry after a rebuild. applyBuilder must run before setItems because addRow reads builder.
 */
package com.ixtefen.aa.ui.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.ixtefen.app.bean.other.StatusMessage
import com.ixtefen.data.bean.net.ProductOrder
import com.ixtefen.aa.ui.fragment.WithdrawFragment
import com.ixtefen.app.utils.CacheImageUtils

class CommodityView(
    val mContext: Context,
    attrs: AttributeSet?,
) : LinearLayout(mContext, attrs) {

    /**
     * Receives every selection and the first-entry report from setItems; by default it does
     * nothing.
     */
    var block: (StatusMessage) -> Unit = {}
    /**
     * Once true, setItems no longer reports items[0], so a rebuild does not override the user's
     * choice.
     */
    private var userSelected = false
    /**
     * Holds one entry per cell, placeholders included, while items below holds only the real
     * entries.
     */
    private val itemViews = ArrayList<ItemCommodityView>()
    private val items = ArrayList<StatusMessage>()
    /**
     * Must be set through applyBuilder before setItems, otherwise reading it in addRow throws.
     */
    lateinit var builder: WithdrawFragment.MaskConfig

    fun setBlockCallback(callback: (StatusMessage) -> Unit) {
        block = callback
    }

    private fun dispatchSelect(bean: StatusMessage) {
        userSelected = true
        block(bean)
    }

    /**
     * Only cells whose entry is currently enabled have their input locked.
     */
    fun refreshCheckedItems() {
        itemViews.forEach { itemView ->
            if (itemView.theCommodity.enabled) {
                itemView.lockInputBriefly()
            }
        }
    }

    /**
     * Marks an entry enabled only when both its index and its title match the tapped bean; for
     * example, with entries (1,"A") and (2,"B"), tapping (2,"B") enables only the second.
     */
    private fun selectAndCheck(bean: StatusMessage) {
        userSelected = true
        block(bean)
        items.forEach { item ->
            item.enabled = item.status.index == bean.status.index && item.status.title == bean.status.title
        }
        itemViews.forEach { itemView ->
            if (itemView.theCommodity.status.index != -1) {
                itemView.setCheck(
                    (itemView.theCommodity.status.index == bean.status.index) &&
                            (itemView.theCommodity.status.title == bean.status.title)
                )
            }
        }
    }

    fun applyBuilder(config: WithdrawFragment.MaskConfig) {
        builder = config
    }

    private fun addRow(first: StatusMessage, second: StatusMessage) {
        val layout = LinearLayout(mContext)
        layout.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            LinearLayout.LayoutParams.WRAP_CONTENT
        )
        layout.orientation = LinearLayout.HORIZONTAL

        // Type 0 selects and re-checks all cells, and type 1 only reports the bean; any other type
        // is ignored.
        val layout1 = ItemCommodityView(mContext, first, builder) { bean, type ->
            when (type) {
                0 -> selectAndCheck(bean)
                1 -> dispatchSelect(bean)
            }
        }
        // A width of MATCH_PARENT with weight 1 on both cells splits each row evenly.
        layout1.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            )
        layout.addView(layout1)
        itemViews.add(layout1)


        val layout2 = ItemCommodityView(mContext, second, builder) { bean, type ->
            when (type) {
                0 -> selectAndCheck(bean)
                1 -> dispatchSelect(bean)
            }
        }
        layout2.layoutParams =
            LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT,
                1f
            )
        layout.addView(layout2)
        itemViews.add(layout2)

        addView(layout)

    }

    fun setItems(items: List<StatusMessage>) {
        this.items.clear()
        this.items.addAll(items)
        // Old cells have their input disabled before they are dropped from the view tree.
        itemViews.forEach {
            it.disableInput()
        }
        removeAllViews()
        itemViews.clear()
        if (this.items.isNotEmpty()) {
            // Items before the first one with a positive or -2 level are unselected, that one is selected
            for (item in this.items) {
                // For levels [0, -1, 3, 5], the first two entries become disabled, the third
                // becomes enabled, and the fourth keeps whatever flag it had.
                if ((item.status.level > 0) || (item.status.level == -2)) {
                    item.enabled = true
                    break
                }
                item.enabled = false
            }
        }
        // Five entries give the rows (0,1), (2,3) and (4, placeholder).
        for (i in this.items.indices step 2) {
            val p1 = i + 1
            if (p1 < this.items.size) {
                addRow(this.items[i], this.items[p1])
            } else {
                // The placeholder is never added to items, so getSelectBean cannot return it.
                addRow(this.items[i], StatusMessage(ProductOrder().apply {
                    index = -1
                }))
            }
        }
        if (!userSelected) {
            if (this.items.size > 0) {
                block(this.items[0])
            }
        }
    }

    /**
     * Returns the first enabled entry, otherwise the first entry, or null when there are no
     * entries.
     */
    fun getSelectBean(): StatusMessage? {
        for (item in items) {
            if (item.enabled) {
                return item
            }
        }
        return items.firstOrNull()
    }

    fun setHeightNum(size: Int) {
        if (size > 0) {
            // Each unit adds 132 dp, so a size of 3 gives 396 dp. The layout params must be
            // FrameLayout.LayoutParams, or the cast throws.
            val data = (size * 132).toFloat()
            val par = layoutParams as FrameLayout.LayoutParams
            par.height = CacheImageUtils.dpToPx(data)
            setLayoutParams(par)
        }
    }

    /**
     * Passing false makes the next setItems report its first entry again.
     */
    fun setBlock(selected: Boolean) {
        userSelected = selected
    }

    init {
        orientation = LinearLayout.VERTICAL
    }

}
