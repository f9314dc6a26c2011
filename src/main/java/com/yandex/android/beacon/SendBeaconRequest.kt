/*
 * Holds the data needed to send one beacon, including the optional cookie storage.
 */
package com.yandex.android.beacon

import android.net.Uri
import com.yandex.android.net.CookieStorage
import org.json.JSONObject

internal data class SendBeaconRequest(
    val url: Uri,
    val headers: Map<String, String>,
    val payload: JSONObject?,
    val cookieStorage: CookieStorage?
) {
    companion object {
        /**
         * Copies url, headers, payload and cookieStorage. The add timestamp is dropped, and so is
         * the id of a stored item.
         */
        fun fromBeaconItem(beaconItem: BeaconItem): SendBeaconRequest {
            return SendBeaconRequest(
                beaconItem.url,
                beaconItem.headers,
                beaconItem.payload,
                beaconItem.cookieStorage
            )
        }
    }
}
