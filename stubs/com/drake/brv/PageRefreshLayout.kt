package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import com.drake.statelayout.StateConfig

/**
 * Stand-in for the BRV library's paging refresh layout (a JitPack-only library): it keeps the blocks
 * to run on refresh and load-more and shows StateConfig's empty layout on [showEmpty]. It has no
 * pull gesture of its own, so nothing is ever running when [finish] is called.
 */
class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    private var refreshBlock: (PageRefreshLayout.() -> Unit)? = null
    private var loadMoreBlock: (PageRefreshLayout.() -> Unit)? = null
    private var emptyView: View? = null

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        refreshBlock = block
        return this
    }

    fun onLoadMore(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        loadMoreBlock = block
        return this
    }

    /** Ends a running refresh or load-more; the stand-in starts none. */
    fun finish(success: Boolean = true) {
    }

    fun showEmpty() {
        if (emptyView == null && StateConfig.emptyLayout != -1) {
            emptyView = LayoutInflater.from(context).inflate(StateConfig.emptyLayout, this, false)
            addView(emptyView)
        }
        emptyView?.visibility = View.VISIBLE
    }
}
