package com.ixtefen.app.ui.activity

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.ixtefen.aa.R
import com.ixtefen.app.bean.other.Order
import com.ixtefen.app.model.OrderManager
import orderlist.OrderListFragment

/** The user's withdraw history: all, pending and finished orders, one list a tab. */
class DetailActivity : AppCompatActivity() {

    companion object {
        private const val EXTRA_TAB = "tab"

        @JvmStatic
        fun launch(context: Context, tab: Int) {
            context.startActivity(Intent(context, DetailActivity::class.java).putExtra(EXTRA_TAB, tab))
        }
    }

    private val tabIds = intArrayOf(R.id.tab_all, R.id.tab_pending, R.id.tab_finished)
    private val lists = List(3) { ArrayList<Order>() }
    private val fragments = ArrayList<OrderListFragment>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_detail)
        findViewById<View>(R.id.backButton).setOnClickListener { finish() }
        for (i in 0..2) {
            fragments.add(OrderListFragment(lists[i], true) { refresh, done -> load(refresh, done) })
            findViewById<View>(tabIds[i]).setOnClickListener { select(i) }
        }
        select(intent.getIntExtra(EXTRA_TAB, 0).coerceIn(0, 2))
        load(true) {}
    }

    private fun load(refresh: Boolean, done: () -> Unit) {
        OrderManager.refreshOrders(this, refresh) { all, pending, finished ->
            listOf(all, pending, finished).forEachIndexed { i, orders ->
                lists[i].clear()
                lists[i].addAll(orders)
            }
            fragments.filter { it.view != null }.forEach { it.refreshAdapter(false) }
            done()
        }
    }

    private fun select(tab: Int) {
        tabIds.forEachIndexed { i, id ->
            findViewById<TextView>(id).setTextColor(if (i == tab) Color.parseColor("#FF2F80ED") else Color.parseColor("#FF828282"))
        }
        supportFragmentManager.beginTransaction().replace(R.id.detail_container, fragments[tab]).commit()
    }
}
