/* Stand-in for the FairBid SDK's Test Suite publisher: hands the networks of the latest mediation
 * analysis to the Test Suite's network list over the event bus (code 1). Nothing is sent while no
 * analysis has been made. */
package com.fyber.fairbid.sdk.testsuite

import com.fyber.fairbid.internal.ServiceLocator
import com.fyber.fairbid.sdk.testsuite.bus.EventBus

class TestSuitePublisher {
    fun publishCurrentState() {
        val analysis = ServiceLocator.instance.mediationAnalysis ?: return
        val handler = EventBus.eventBusMainThread
        handler.sendMessage(handler.obtainMessage(1, ArrayList(analysis.relevantNetworks)))
    }
}
