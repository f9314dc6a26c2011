/*
 * Returns the Open Measurement JS. It reads the copy cached in the app cache folder when that copy
 * exists, and otherwise downloads it from urlPath through the controller's network controller. A
 * downloaded copy is written back to disk on the IO dispatcher. If that write fails, the failure
 * is only logged and the downloaded text is still returned. Any non-success network result gives
 * null.
 */
package com.draratix.android.sdk.om

import android.content.Context
import com.draratix.android.sdk.network.NetworkRequest
import com.draratix.android.sdk.network.NetworkResult
import com.draratix.android.sdk.utility.DraraTixLog
import kotlinx.coroutines.withContext

/**
 * Fetch open measurement sdk file.
 *
 * @param context An instance of the Android context object.
 * @param controller The [DefaultOpenMeasurementController] instance.
 * @param urlPath The url for the open measurement sdk js.
 */
internal class FetchOmSdkJsLibrary(
    private val context: Context,
    private val controller: DefaultOpenMeasurementController,
    private val urlPath: String
) {

    /**
     * Fetches the Open Measurement JS, from the cache if present, else from the network.
     *
     * @return The JS content, or null if the network call failed
     */
    suspend operator fun invoke(): String? {
        // For example, a urlPath ending in lib/om.js gives om.js, and a path with no slash is used
        // whole.
        val fileName = urlPath.substringAfterLast("/")
        val openMnresult =  withContext(controller.ioDispatcher) {
            OpenOmSdkFile(context, fileName).invoke()
        }
        if (openMnresult.exists()) {
            return openMnresult.readText()
        }

        return when (val networkResult = controller.networkController.execute(urlPath, NetworkRequest())) {
            is NetworkResult.NetworkSuccess -> {
                val contents = networkResult.data
                try {
                    withContext(controller.ioDispatcher) {
                        PutOmSdkFileToDisk(context, fileName, contents).invoke()
                    }
                } catch (e: Exception) {
                    DraraTixLog.e("Unable to store Open Measurement JS")
                }

                contents
            }
            else -> {
                DraraTixLog.e("Error with network call to fetch OM SDK js library. $urlPath")
                null
            }
        }
    }
}
