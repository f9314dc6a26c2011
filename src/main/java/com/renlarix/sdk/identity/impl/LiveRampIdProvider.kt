/*
 * Extended user id of the LiveRamp identity envelope.
 */
package com.renlarix.sdk.identity.impl

import android.content.Context
import com.renlarix.sdk.identity.ExtendedUserIdProvider

class LiveRampIdProvider(
    context: Context,
    publisherId: String,
    updateHandler: (ExtendedUserIdProvider) -> Unit
) : ExtendedUserIdProvider(context, publisherId, updateHandler) {
    override val providerType: String = "liveramp"
}
