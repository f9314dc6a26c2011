/*
 * Targeting data the app shares with the SDK; userIdListener hears every change of an extended
 * user id.
 */
package com.renlarix.sdk

object RenlaRixTargetingData {

    fun interface UserIdListener {
        fun onChanged(userId: String?, providerType: String, isManaged: Boolean)
    }

    @JvmStatic
    @Volatile
    var userIdListener: UserIdListener? = null
}
