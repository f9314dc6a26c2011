/*
 * SDK events after which the providers look at their ids again.
 */
package com.renlarix.sdk.identity

enum class IdentifierUpdateSignal {
    SDK_INIT,
    CONSENT_CHANGED,
    USER_DATA_CHANGED
}
