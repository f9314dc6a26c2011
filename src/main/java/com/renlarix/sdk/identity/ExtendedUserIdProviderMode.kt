/*
 * Whether a provider's id was set directly by the app or is managed by the provider itself.
 */
package com.renlarix.sdk.identity

enum class ExtendedUserIdProviderMode {
    DIRECT,
    MANAGED
}
