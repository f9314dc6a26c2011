/*
 * Pairs a key with three values looked up for it in ContentRepository; create builds an instance
 * from the key alone.
 */
package com.ixtefen.app.bean.other

import galmenex.SerializableBase
import com.ixtefen.app.model.ContentRepository

class ItemInfo(
    val key: String,
    val count: Int,
    val title: String,
    val url: String,
) : SerializableBase() {
    companion object {
        /**
         * Each field comes from its own repository lookup by the same key: count from getIdByName,
         * title from getLabelByName, url from getDescByName.
         */
        fun create(key: String): ItemInfo {
            return ItemInfo(
                key,
                ContentRepository.getIdByName(key),
                ContentRepository.getLabelByName(key),
                ContentRepository.getDescByName(key),
            )
        }
    }
}
