/*
 * Declares a pause-signal listener that can supply, for a given epoch time, a labelled timing
 * result and a scoped id.
 */
package com.fyber.offerwall

import com.fyber.fairbid.common.concurrency.PauseSignal

interface TimingSource : PauseSignal.SignalListener {

    class TimingResult(val label: String?, val enabled: Boolean)
    class ScopedId(val id: String, val scope: String)

    fun getTimingResult(epochTime: Long): TimingResult?
    fun getScopedId(epochTime: Long): ScopedId?
}
