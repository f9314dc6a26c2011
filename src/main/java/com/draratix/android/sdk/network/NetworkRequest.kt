/*
 * Options of one SDK network request.
 */
package com.draratix.android.sdk.network

class NetworkRequest(
    val method: String = "GET",
    val headers: Map<String, String> = emptyMap(),
    val body: String? = null,
    val timeoutMs: Int = 15000
)
