/*
 * A function object that reads the service locator's autoRequestController value anew on every call.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.ServiceLocator

class ProviderSupplier(
    val provider: ServiceLocator
) : () -> AutoRequestController by {
    provider.autoRequestController.value
}
