/*
 * Checks that SDK code runs on the thread it must run on, reporting violations to the error
 * controller.
 */
package com.draratix.android.sdk.assert_

import com.draratix.android.sdk.analytics.ClientErrorController

class ThreadAssert(val clientErrorController: ClientErrorController?) {

    fun runningOnMainThread() = ThreadAssertHelper.assertMainThread(this)

    fun runningOnBackgroundThread() = ThreadAssertHelper.assertBackgroundThread(this)

    fun shouldNeverBeCalled(message: String) = ThreadAssertHelper.reportUnexpectedCall(this, message)
}
