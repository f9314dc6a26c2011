/*
 * Extended user id of the Fabrick identity service; it also re-reads its id when the app comes
 * back to the foreground.
 */
package com.renlarix.sdk.identity.impl

import android.content.Context
import com.renlarix.sdk.identity.ApplicationLifecycle
import com.renlarix.sdk.identity.ExtendedUserIdProvider
import com.renlarix.sdk.identity.IdentifierUpdateSignal

class FabrickProvider(
    context: Context,
    publisherId: String,
    updateHandler: (ExtendedUserIdProvider) -> Unit
) : ExtendedUserIdProvider(context, publisherId, updateHandler), ApplicationLifecycle {
    override val providerType: String = "fabrick"

    override fun onApplicationInBackground() {}

    override fun onApplicationInForeground() {
        handleSdkStateChanged(setOf(IdentifierUpdateSignal.USER_DATA_CHANGED))
    }
}
