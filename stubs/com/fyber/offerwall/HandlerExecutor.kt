/* Stand-in for the FairBid SDK's handler executor: runs each task on the handler's thread. */
package com.fyber.offerwall

import android.os.Handler
import java.util.concurrent.Executor

class HandlerExecutor(private val handler: Handler) : Executor {
    override fun execute(command: Runnable) {
        handler.post(command)
    }
}
