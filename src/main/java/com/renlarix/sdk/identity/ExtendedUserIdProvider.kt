/*
 * One extended user id. The app may set it directly (DIRECT mode); otherwise the provider manages
 * it (MANAGED mode) from what it stored before. The id is kept in SharedPreferences; every change
 * goes to updateHandler. SDK signals make a managed provider read its stored id again.
 */
package com.renlarix.sdk.identity

import android.content.Context

abstract class ExtendedUserIdProvider(
    protected val context: Context,
    protected val publisherId: String,
    private val updateHandler: (ExtendedUserIdProvider) -> Unit
) {
    abstract val providerType: String

    var mode: ExtendedUserIdProviderMode = ExtendedUserIdProviderMode.MANAGED
        private set

    var userIdValueOrNull: String? = null
        private set

    private val prefs by lazy { context.getSharedPreferences("renlarix_extended_ids", Context.MODE_PRIVATE) }

    private val storageKey: String get() = "${providerType}_$publisherId"

    fun setDirectUserIdValue(providerDirectValue: String) {
        mode = ExtendedUserIdProviderMode.DIRECT
        update(providerDirectValue.ifEmpty { null })
    }

    open fun handleSdkStateChanged(signals: Set<IdentifierUpdateSignal>) {
        if (mode == ExtendedUserIdProviderMode.MANAGED && signals.isNotEmpty()) {
            update(prefs.getString(storageKey, null))
        }
    }

    protected fun update(value: String?) {
        if (value == userIdValueOrNull) return
        userIdValueOrNull = value
        prefs.edit().apply { if (value == null) remove(storageKey) else putString(storageKey, value) }.apply()
        updateHandler(this)
    }
}

/** The ids that are known, keyed by provider type. */
fun List<ExtendedUserIdProvider>.toHttpParams(): Map<String, String> =
    mapNotNull { provider -> provider.userIdValueOrNull?.let { provider.providerType to it } }.toMap()
