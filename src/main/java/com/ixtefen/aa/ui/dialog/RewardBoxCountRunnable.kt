/*
 * Runnable that starts RewardBoxDialog's coin countdown, reading the amount ref only when run, so
 * later changes to it apply.
 */
package com.ixtefen.aa.ui.dialog

import kotlin.jvm.internal.Ref

class RewardBoxCountRunnable(private val amount: Ref.DoubleRef, private val steps: Int, private val duration: Ref.DoubleRef, private val dialog: RewardBoxDialog, private val startValue: Double) : Runnable {

    override fun run() {
        RewardBoxDialog.startCoinCountdown(amount.element, steps, duration, dialog, startValue)
    }
}
