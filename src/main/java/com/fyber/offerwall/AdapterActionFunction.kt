/*
 * A function object that triggers load on whichever adapter wrapper it is invoked with.
 */
package com.fyber.offerwall

object AdapterActionFunction : Function1<AdapterWrapper, Unit> {
    override fun invoke(adapter: AdapterWrapper) {
        adapter.load()
    }
}
