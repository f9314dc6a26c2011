/*
 * Builds an executor and a scheduler over one Handler, each only when first requested.
 */
package com.fyber.offerwall

import android.os.Handler

class ThreadHandlers(val handler: Handler) {

    val executorLazy = lazy { HandlerExecutor(handler) }
    val schedulerLazy = lazy { HandlerScheduler(handler) }

}
