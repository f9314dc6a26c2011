/*
 * Shows a list of orders in a RecyclerView inside a PageRefreshLayout, with pull-to-refresh and
 * load-more. The constructor supplies the orders and a loader callback. The fragment calls the
 * loader with true for a refresh or false for load-more, plus a completion lambda that redraws the
 * list and ends the loading state. The list is built in onViewCreated when the refresh flag is
 * set, or through refreshAdapter, which can wait with delayed tasks until the view exists.
 */
package orderlist

import caldaro.OrderListAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.drake.brv.PageRefreshLayout
import com.ixtefen.aa.R
import com.ixtefen.app.bean.other.Order
import com.ixtefen.app.model.OrderManager
import com.ixtefen.app.utils.TaskScheduler
import melvovel.ErrorIgnoreA
import melvovel.ErrorIgnoreB
import melvovel.cancelPending

class OrderListFragment(
    dataList: List<Order> = ArrayList(),
    isHaveRefresh: Boolean = false,
    block: (Boolean, () -> Unit) -> Unit = { _, _ -> }
) : Fragment() {
    private var orders: List<Order> = dataList
    private var haveRefresh: Boolean = isHaveRefresh
    private var refreshBlock: (Boolean, () -> Unit) -> Unit = block

    lateinit var rootView: View
    private lateinit var adapter: OrderListAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_order_list, container, false)
        return rootView
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // When the flag is false, nothing is set up here, so the list stays unbuilt until
        // refreshAdapter(true) calls initList.
        if (haveRefresh) {
            initList()
            // 初始状态
            if (orders.isEmpty()) {
                pageRefreshLayout.showEmpty()
            }
        }
    }

    // This reads rootView, so it is only usable after onCreateView has run, whereas recyclerView
    // returns null while the fragment has no view.
    val pageRefreshLayout get() =
        rootView.findViewById<PageRefreshLayout>(R.id.page_refresh_layout)
    val recyclerView get() =
        view?.findViewById<RecyclerView>(R.id.recycler_view)


    fun initList() {
        adapter = OrderListAdapter(requireContext(), requireActivity(), orders)

        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter
        pageRefreshLayout.onRefresh {
            refreshBlock.invoke(true) {
                recyclerView?.adapter?.notifyDataSetChanged()
                finish(true)
            }
        }
        pageRefreshLayout.onLoadMore {
            // When OrderManager reports no more data, the loader is skipped and the load-more
            // state simply ends.
            if (OrderManager.noMoreData) {
                finish(true)
            } else {
                refreshBlock.invoke(false) {
                    recyclerView?.adapter?.notifyDataSetChanged()
                    finish(true)
                }
            }
        }
    }



    fun refreshAdapter(delayRetry: Boolean) {
        // After 500 ms the task builds the list if the view exists. Otherwise it posts a 1000 ms
        // retry under token 1001, and that retry calls cancelPending on 1001 and initList once the
        // view appears.
        if (delayRetry) {
            TaskScheduler.postDelayed2(500L, TaskScheduler.Task2(this, ErrorIgnoreA) { fragment, _ ->
                // the view may not exist yet; wait for it under token 1001
                if (fragment.recyclerView == null) {
                    TaskScheduler.postDelayedWithToken(1000L, 1001, TaskScheduler.Task2(fragment, ErrorIgnoreB) { retryFragment, _ ->
                        if (retryFragment.recyclerView != null) {
                            1001.cancelPending()
                            retryFragment.initList()
                        }
                    })
                } else {
                    fragment.initList()
                }
            })
        }
        // This runs immediately, whether or not a delayed build was scheduled. It does nothing if
        // the view or adapter is absent.
        recyclerView?.adapter?.notifyDataSetChanged()
    }
}
