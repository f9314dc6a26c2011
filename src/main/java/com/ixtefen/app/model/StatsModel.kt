/*
 * Keeps one shared Metrics instance. update writes its values, and total, isActive and
 * getElapsedSeconds derive their results from it.
 */
package com.ixtefen.app.model

import com.ixtefen.app.bean.other.Metrics
import com.ixtefen.app.outside.OfferWallManager
import com.elrovik.animalcrushmatch.StringDecryptor

object StatsModel {
    var data = Metrics()
        private set

    val total: Int
        get() = data.hits + data.misses

    fun isActive(): Boolean {
        return data.misses > 0
    }

    fun getElapsedSeconds(): Long {
        StringDecryptor.decrypt("", "")
        StringDecryptor.decrypt("", "")
        StringDecryptor.decrypt("", "") + data.duration
        StringDecryptor.decrypt("", "") + OfferWallManager.getServerTimeMillis()
        // Gives the gap between data.duration and the server time in whole seconds. Integer
        // division truncates toward zero, so a 1500 ms gap gives 1 and a -1500 ms gap gives -1.
        return (data.duration - OfferWallManager.getServerTimeMillis()) / 1000
    }

    fun update(ratio: Double, total: Double, hits: Int, misses: Int, duration: Long) {
        data.ratio = ratio
        data.total = total
        data.hits = hits
        data.misses = misses
        // A duration of zero or less keeps the stored value, while the other four fields are
        // always overwritten.
        if (duration > 0) {
            data.duration = duration
        }
    }
}
