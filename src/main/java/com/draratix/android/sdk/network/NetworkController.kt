/*
 * The SDK's HTTP client: runs a request on the IO dispatcher over HttpURLConnection and answers
 * with the body of a 2xx response, else the error.
 */
package com.draratix.android.sdk.network

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.net.HttpURLConnection
import java.net.URL

open class NetworkController(private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO) {

    open suspend fun execute(url: String, request: NetworkRequest): NetworkResult = withContext(ioDispatcher) {
        try {
            val connection = URL(url).openConnection() as HttpURLConnection
            try {
                connection.requestMethod = request.method
                connection.connectTimeout = request.timeoutMs
                connection.readTimeout = request.timeoutMs
                request.headers.forEach { (name, value) -> connection.setRequestProperty(name, value) }
                request.body?.let { body ->
                    connection.doOutput = true
                    connection.outputStream.use { it.write(body.toByteArray()) }
                }
                val code = connection.responseCode
                if (code in 200..299) {
                    NetworkResult.NetworkSuccess(code, connection.inputStream.bufferedReader().use { it.readText() })
                } else {
                    NetworkResult.NetworkError(code, connection.responseMessage ?: "")
                }
            } finally {
                connection.disconnect()
            }
        } catch (e: Exception) {
            NetworkResult.NetworkException(e)
        }
    }
}
