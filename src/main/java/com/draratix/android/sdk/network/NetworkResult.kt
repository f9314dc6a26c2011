/*
 * Outcome of an SDK network request.
 */
package com.draratix.android.sdk.network

sealed class NetworkResult {
    class NetworkSuccess(val code: Int, val data: String) : NetworkResult()
    class NetworkError(val code: Int, val message: String) : NetworkResult()
    class NetworkException(val exception: Exception) : NetworkResult()
}
