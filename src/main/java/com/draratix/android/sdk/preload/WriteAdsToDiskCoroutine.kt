/*
 * Serializes every ad in the ad cache into one JSON object keyed by its cache key, writes it
 * through the serializer, and logs success or reports a cache-journal error.
 */
package com.draratix.android.sdk.preload

import com.draratix.android.sdk.utility.DraraTixErrorType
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
    assert.runningOnBackgroundThread()

    val didWrite = adCacheSerializer.save(appContext, jsonString)
    if (didWrite) {
        DraraTixLog.d("Cache Journal saved to file")
    } else {
        val errorMessage = "There was an error saving the Ad cache journal"
        DraraTixLog.e(errorMessage)
        clientErrorController.reportError(DraraTixErrorType.HYPRErrorTypeCacheJournal, errorMessage, 4)
    }
}
