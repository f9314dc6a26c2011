package com.ixtefen.app.model

import androidx.lifecycle.LifecycleOwner
import com.ixtefen.aa.bean.ApiResult
import com.ixtefen.app.bean.other.Article
import com.ixtefen.app.bean.other.Batch
import com.ixtefen.app.outside.SdkCore
import com.ixtefen.data.bean.net.ProductCatalog
import tccon.PlainListener
import tccon.ServerApi

/**
 * The server's named content (SdkCore's cached articles: each with a name, a link and a cover),
 * the product the user picked, the typed amounts per product and the chosen country.
 */
object ContentRepository {

    class ContentApi : ServerApi()

    @JvmField
    var countryCode: String = ""

    @JvmField
    val prices: HashMap<String, Double> = HashMap()

    @JvmField
    var configVersion: String = ""

    @JvmField
    var currentItem: ProductCatalog.CatalogEntry? = null

    fun getConfigVersion(): String = configVersion

    fun getCurrentItem(): ProductCatalog.CatalogEntry? = currentItem

    private fun find(name: String?): Article? =
        SdkCore.getInstance().getCachedBeans().firstOrNull { it.name == name }

    /** The position of the named content in the list, or -1. */
    fun getIdByName(name: String?): Int =
        SdkCore.getInstance().getCachedBeans().indexOfFirst { it.name == name }

    /** The named content's link. */
    fun getLabelByName(name: String?): String = find(name)?.url ?: ""

    /** The named content's cover image. */
    fun getDescByName(name: String?): String = find(name)?.cover ?: ""

    /** Reloads the content list (when [force] or none is held), then tells [callback] whether it got one. */
    fun refresh(owner: LifecycleOwner, force: Boolean, callback: ((Boolean) -> Unit)?) {
        if (!force && SdkCore.getInstance().getCachedBeans().isNotEmpty()) {
            callback?.invoke(true)
            return
        }
        ContentApi().send(owner, object : PlainListener<ApiResult<Batch>?>(success = { result ->
            val batch = result?.getData(Batch::class.java)
            if (batch?.entries != null) {
                SdkCore.getInstance().cachedBeans = batch.entries
            }
            callback?.invoke(batch?.entries != null)
        }, failure = { callback?.invoke(false) }) {})
    }
}
