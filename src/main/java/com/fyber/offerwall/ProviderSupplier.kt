/*
 * A function object that reads the container's autoRequestController value anew on every call.
 */
package com.fyber.offerwall

import com.fyber.fairbid.internal.ServiceContainer

class ProviderSupplier(
    val provider: ServiceContainer
) : () -> AutoRequestController by {
    provider.autoRequestController.value
}
