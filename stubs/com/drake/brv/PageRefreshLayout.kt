package com.drake.brv

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import com.drake.statelayout.StateConfig
import com.scwang.smart.refresh.layout.SmartRefreshLayout

/**
 * Stand-in for the BRV library's paging refresh layout (a JitPack-only library): a SmartRefreshLayout
 * that runs the given blocks on pull-to-refresh and load-more, ends them with [finish], and shows
 * StateConfig's empty layout on [showEmpty].
 */
class PageRefreshLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    SmartRefreshLayout(context, attrs) {

    private var refreshBlock: (PageRefreshLayout.() -> Unit)? = null
    private var loadMoreBlock: (PageRefreshLayout.() -> Unit)? = null
    private var emptyView: View? = null

    fun onRefresh(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        refreshBlock = block
        setOnRefreshListener { refreshBlock?.invoke(this) }
        return this
    }

    fun onLoadMore(block: PageRefreshLayout.() -> Unit): PageRefreshLayout {
        loadMoreBlock = block
        setOnLoadMoreListener { loadMoreBlock?.invoke(this) }
        return this
    }

    /** Ends the running refresh or load-more, [success] or not. */
    fun finish(success: Boolean = true) {
        finishRefresh(success)
        finishLoadMore(success)
    }

    fun showEmpty() {
        if (emptyView == null && StateConfig.emptyLayout != -1) {
            emptyView = LayoutInflater.from(context).inflate(StateConfig.emptyLayout, this, false)
            setRefreshContent(emptyView!!)
        }
        emptyView?.visibility = View.VISIBLE
    }
}
