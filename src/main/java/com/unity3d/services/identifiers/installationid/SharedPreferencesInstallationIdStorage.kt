/*
 * Keeps the installation ID as one string under a given key in a private SharedPreferences file.
 */
package com.unity3d.services.identifiers.installationid

import android.content.Context
import android.content.SharedPreferences

internal class SharedPreferencesInstallationIdStorage(
    private val context: Context,
    private val settingsFile: String,
    private val key: String,
) : InstallationIdStorage {
    /**
     * Returns an empty string when the key is absent or holds null.
     */
    override fun getInstallationId(): String =
        context.getSharedPreferences(settingsFile, Context.MODE_PRIVATE).getString(key, "") ?: ""

    override fun setInstallationId(id: String) {
        val editor: SharedPreferences.Editor = context.getSharedPreferences(settingsFile, Context.MODE_PRIVATE).edit()
        editor.putString(key, id)
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply()
    }
}
