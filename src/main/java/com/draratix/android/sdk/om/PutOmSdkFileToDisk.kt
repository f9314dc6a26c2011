/*
 * Replaces the draratix_omsdk cache folder with one holding only the given file. The folder is
 * deleted recursively, recreated and written to, so a file cached under another name is lost.
 * Write errors propagate to the caller.
 */
package com.draratix.android.sdk.om

import android.content.Context
import com.draratix.android.sdk.utility.DraraTixLog
import java.io.File
import kotlin.io.deleteRecursively

internal class PutOmSdkFileToDisk(
    private val context: Context,
    private val fileName: String,
    private val contents: String
) {

    /**
     * Writes contents of the OM JS to the OMSDK folder in the cache
     * directory of the application, clearing the folder first.
     */
    suspend operator fun invoke() {
        val outputDir = File("${context.cacheDir.absolutePath}/draratix_omsdk/")
        if (outputDir.exists()) {
            val success = outputDir.deleteRecursively()
            DraraTixLog.d("Cleaning cache directory successful = $success")
        }

        outputDir.mkdir()
        val file = File(outputDir, fileName)
        file.writeText(contents)
    }
}
