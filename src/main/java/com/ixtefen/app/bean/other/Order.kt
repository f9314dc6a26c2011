package com.ixtefen.app.bean.other

import com.ixtefen.data.bean.net.ProductCatalog
import java.io.Serializable

/** One withdraw order of the user, as the order list and its pop-ups show it. */
class Order : Serializable {
    enum class DisplayType { LIST, DETAIL }

    var orderId: String = ""
    var orderNumber: String = ""
    /** 1 pending, 2/4/5 closed with a result to show, 3 paid */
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
        }
    }
}
