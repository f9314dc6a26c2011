/* Stand-in for the FairBid SDK's handler scheduler: the delayed-task side of a thread's handler
 * (nothing schedules on it yet). */
package com.fyber.offerwall

import android.os.Handler

class HandlerScheduler(val handler: Handler)
