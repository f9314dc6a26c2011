/*
 * Checks which thread the current code runs on and reports violations through the error controller
 * held by a ThreadAssert. The two assert methods compare the main Looper with the calling thread's
 * Looper. On a mismatch, they build a message from the current stack trace and report it as an
 * internal SDK error. When the ThreadAssert has no controller, nothing is reported and no message
 * is built.
 */
package com.draratix.android.sdk.assert_

import android.os.Looper
import com.draratix.android.sdk.analytics.ClientErrorController
import com.draratix.android.sdk.utility.DraraTixErrorType
import com.draratix.android.sdk.utility.DraraTixLog

/**
 *  Helper class for generating assert messages
 */
internal object ThreadAssertHelper {
    /**
     * The stack frame read as the one that called the assert. With five or fewer frames, the
     * message falls back to null names and line -1.
     */
    private const val STACKTRACE_ELEMENT_WHERE_ASSERT_FUNCTION_WAS_CALLED_INDEX = 4

    /**
     * Will perform a test whether the code is running on the main thread and will report an error if it is used on a background thread.
     */
    fun assertMainThread(threadAssert: ThreadAssert) {
        // A thread without a Looper gets null from myLooper, so it counts as being off the main
        // thread.
        if (Looper.getMainLooper() != Looper.myLooper()) {
            threadAssert.clientErrorController?.reportError(
                DraraTixErrorType.HYPRErrorTypeSDKInternalError,
                buildThreadViolationMessage(
                    threadAssert,
                    "Main"
                ),
                5
            )
        }
    }

    /**
     * Will perform a test whether the code is running on a background thread and will report an error if it is used on the main thread.
     */
    fun assertBackgroundThread(threadAssert: ThreadAssert) {
        if (Looper.getMainLooper() == Looper.myLooper()) {
            threadAssert.clientErrorController?.reportError(
                DraraTixErrorType.HYPRErrorTypeSDKInternalError,
                buildThreadViolationMessage(
                    threadAssert,
                    "Background Thread"
                ),
                5
            )
        }
    }

    /**
     * Will report unexpected calls of methods that should never be called.
     */
    fun reportUnexpectedCall(threadAssert: ThreadAssert, message: String) {
        // The log entry is always written, even when no controller is present to take the report.
        DraraTixLog.e(message)
        threadAssert.clientErrorController?.reportError(
            DraraTixErrorType.HYPRErrorTypeShouldNeverHappen,
            "THIS SHOULD NEVER BE CALLED! $message",
            5
        )
    }

    fun buildThreadViolationMessage(threadAssert: ThreadAssert, threadType: String): String {
        // Read here, so the frame offsets count this method and the assert method that called it.
        val stack = Thread.currentThread().stackTrace

        val function =
            if (stack.size > STACKTRACE_ELEMENT_WHERE_ASSERT_FUNCTION_WAS_CALLED_INDEX) stack[STACKTRACE_ELEMENT_WHERE_ASSERT_FUNCTION_WAS_CALLED_INDEX].methodName else null
        val pathString =
            if (stack.size > STACKTRACE_ELEMENT_WHERE_ASSERT_FUNCTION_WAS_CALLED_INDEX) stack[STACKTRACE_ELEMENT_WHERE_ASSERT_FUNCTION_WAS_CALLED_INDEX].className else null
        val line =
            if (stack.size > STACKTRACE_ELEMENT_WHERE_ASSERT_FUNCTION_WAS_CALLED_INDEX) stack[STACKTRACE_ELEMENT_WHERE_ASSERT_FUNCTION_WAS_CALLED_INDEX].lineNumber else -1

        // String.format prints a null function or class name as the text "null".
        return String.format(
            "Method %s must called on the %s Thread. But was calling on the %s thread. Class: %s, line: %d",
            function,
            threadType,
            Thread.currentThread().name,
            pathString,
            line
        )
    }
}
