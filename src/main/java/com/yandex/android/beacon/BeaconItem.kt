/*
 * Describes one queued beacon: the URL, headers, optional JSON payload and add time.
 * StoredBeaconItem is the form that carries a database row id.
 */
package com.yandex.android.beacon

import android.net.Uri
import com.yandex.android.net.CookieStorage
import org.json.JSONObject

internal abstract class BeaconItem(
    val url: Uri,
    val headers: Map<String, String>,
    val payload: JSONObject?,
    val addTimestamp: Long,
) {
    abstract val cookieStorage: CookieStorage?

    /**
     * Returns item that was possibly saved to database.
     * Should return already saved item instead of recreating it.
     */
    abstract fun toStoredItem(): StoredBeaconItem

    /**
     * The id is the database row key that BeaconDatabase.deleteItem uses to remove the item.
     */
    class StoredBeaconItem(
        url: Uri,
        headers: Map<String, String>,
        payload: JSONObject?,
        addTimestamp: Long,
        val id: Long,
    ) : BeaconItem(url, headers, payload, addTimestamp) {
        /**
         * A stored item is already persisted, so it returns itself instead of making a copy.
         */
        override fun toStoredItem(): StoredBeaconItem = this

        /**
         * This defaults to null and can be set afterwards, because rows read from the database
         * carry no cookie storage.
         */
        override var cookieStorage: CookieStorage? = null
    }

    /**
     * The payload is left out of this string.
     */
    override fun toString(): String {
        return "BeaconItem{" +
                "url=" + url +
                ", headers=" + headers +
                ", addTimestamp=" + addTimestamp
    }
}
