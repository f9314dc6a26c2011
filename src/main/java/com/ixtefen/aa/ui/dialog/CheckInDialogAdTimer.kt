/*
 * Counts down ten seconds in one-second ticks and calls the callback only on finish.
 */
package com.ixtefen.aa.ui.dialog

import android.os.CountDownTimer

class CheckInDialogAdTimer(private val adCallback: () -> Unit) : CountDownTimer(10000, 1000) {
    override fun onTick(millisUntilFinished: Long) {
    }
    override fun onFinish() {
        adCallback()
    }
}
