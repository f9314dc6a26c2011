/*
 * A public entry point for beacons: it builds a BeaconSender and forwards each send to it.
 */
package com.yandex.android.beacon

import android.content.Context
import android.net.Uri
import org.json.JSONObject

public class BeaconClient(
    context: Context,
    configuration: BeaconConfiguration
) {
    companion object

    private val client: BeaconSender = BeaconSender(context, configuration)

    public fun send(url: Uri, headers: Map<String, String>, payload: JSONObject?) {
        // The fourth argument is always true from this method.
        client.send(url, headers, payload, true)
    }
}
