/*
 * Picks a bundle provider factory by key and reads a bundle from a new provider.
 */
package com.yandex.metrica.identifiers.impl

import android.content.Context
import android.os.Bundle

class ProviderRegistry(private val providers: Map<String, BundleProviderFactory> = mapOf(
    "google" to GoogleProviderFactory(),
    "huawei" to HuaweiProviderFactory(),
    "yandex" to YandexProviderFactory())
    ) {

    fun getBundle(context: Context, key: String?): Bundle? {
        // A null key, or a key that is not in the map, finds no factory, so the result is null.
        // The key "huawei" selects HuaweiProviderFactory.
        val singleProviderFactory = key?.let { providers[it] }
        return singleProviderFactory?.createProvider(context)?.readBundle()
    }
}
