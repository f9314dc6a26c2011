/*
 * Serializes every ad in the ad cache into one JSON object keyed by its cache key, writes it
 * through the serializer, and logs success or reports a cache-journal error.
 */
package com.draratix.android.sdk.preload

import com.draratix.android.sdk.utility.ClientErrorType
import com.draratix.android.sdk.utility.DraraTixLog

import org.json.JSONObject

/**
 * Writes ads cache to disk
 */
internal suspend fun CacheController.writeAdsToDisk() {
    val jsonObject = JSONObject()
    adCache.forEach {
        val newAd = it.value
        jsonObject.put(it.key, newAd.toJson())
    }

    val jsonString = jsonObject.toString()

    // The file write expects a background thread, which threadAssert checks.
    threadAssert.runningOnBackgroundThread()

    val didWrite = adCacheSerializer.write(appContext, jsonString)
    if (didWrite) {
        DraraTixLog.d("Cache Journal saved to file")
    } else {
        val errorMessage = "There was an error saving the Ad cache journal"
        DraraTixLog.e(errorMessage)
        clientErrorController.reportError(ClientErrorType.HYPRErrorTypeCacheJournal, errorMessage, 4)
    }
}
