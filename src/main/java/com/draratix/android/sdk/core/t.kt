/*
 * The SDK's running core (obfuscated name kept as its callers use it): t.a is the core, g its
 * started state, whose a is the current user session (user id s(), session id y()). All stay
 * null until the SDK has started.
 */
package com.draratix.android.sdk.core

import java.util.UUID

class t {
    @Volatile
    var g: StartedState? = null

    class StartedState(@Volatile var a: UserSession? = null)

    class UserSession(private val userId: String, private val sessionId: String = UUID.randomUUID().toString()) {
        fun s(): String = userId
        fun y(): String = sessionId
    }

    companion object {
        @JvmField
        val a = t()
    }
}
