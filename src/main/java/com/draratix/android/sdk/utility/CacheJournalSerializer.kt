/*
 * Cache journal kept as one file in the app's files directory; failures are reported as
 * cache-journal errors.
 */
package com.draratix.android.sdk.utility

import android.content.Context
import com.draratix.android.sdk.analytics.ClientErrorController
import java.io.File

class CacheJournalSerializer(
    private val fileName: String,
    private val clientErrorController: ClientErrorController
) : CacheSerializer {

    private fun file(context: Context) = File(context.filesDir, fileName)

    override fun save(context: Context, data: String): Boolean = try {
        file(context).writeText(data)
        true
    } catch (e: Exception) {
        clientErrorController.reportError(DraraTixErrorType.HYPRErrorTypeCacheJournal, "Cannot write $fileName: ${e.message}", 4)
        false
    }

    override fun load(context: Context): String? = try {
        file(context).takeIf { it.exists() }?.readText()
    } catch (e: Exception) {
        clientErrorController.reportError(DraraTixErrorType.HYPRErrorTypeCacheJournal, "Cannot read $fileName: ${e.message}", 4)
        null
    }

    override fun delete(context: Context): Boolean = !file(context).exists() || file(context).delete()
}
