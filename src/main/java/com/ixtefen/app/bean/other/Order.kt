package com.ixtefen.app.bean.other

import com.ixtefen.aa.R
import com.ixtefen.data.bean.net.ProductCatalog
import java.io.Serializable

/** One withdraw order of the user, as the order list, its pop-ups and the detail screen show it. */
class Order : Serializable {
    enum class DisplayType { LIST, DETAIL }

    /** The status word and its colour (resource ids) of an order's [orderType]. */
    class StatusInfo(val text: Int, val color: Int) : Serializable

    var orderId: String = ""
    var orderNumber: String = ""
    /** 1 pending, 2/4/5 closed with a result to show, 3 paid, 999 just submitted */
    var orderType: Int = 0
    var type: Int = 0
    var status: String = ""
    var state: String = ""
    var reason: String = ""
    var source: String = ""
    var showStyle: Int = 0
    var imageUrl: String = ""
    var amount: Double = 0.0
    var remark: String = ""
    var currencySymbol: String = ""
    var displayType: DisplayType = DisplayType.LIST
    var title: String = ""
    var code: String = ""
    var date: String = ""
    var itemKey: String = ""
    var basePrice: Double = 0.0
    var extraPrice: Double = 0.0
    var rebate: Double = 0.0
    var rebateType: Int = 0
    var adjustedFee: Double = 0.0
    var deadline: Long = 0
    var days: Int = 0

    val statusInfo: StatusInfo
        get() = when (orderType) {
            1, 999 -> StatusInfo(R.string.status_pending, R.color.status_pending)
            2, 4 -> StatusInfo(R.string.status_processing, R.color.status_processing)
            3 -> StatusInfo(R.string.status_paid, R.color.status_paid)
            5 -> StatusInfo(R.string.status_failed, R.color.status_failed)
            else -> StatusInfo(R.string.status_cancelled, R.color.status_cancelled)
        }

    companion object {
        /** An order from an entry of the server's order list. */
        @JvmStatic
        fun fromEntry(entry: ProductCatalog.CatalogEntry): Order = Order().apply {
            orderId = entry.sku ?: ""
            orderNumber = entry.model ?: ""
            orderType = entry.priceType
            type = entry.stock
            status = entry.category ?: ""
            state = entry.color ?: ""
            reason = entry.tag ?: ""
            source = entry.brand ?: ""
            showStyle = entry.rank
            imageUrl = entry.description ?: ""
            amount = entry.price
            remark = entry.note ?: ""
            currencySymbol = entry.size ?: ""
            title = entry.decodedText ?: ""
            deadline = entry.updatedAt
        }
    }
}
