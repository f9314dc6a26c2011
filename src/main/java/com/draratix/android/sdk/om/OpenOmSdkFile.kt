/*
 * Builds the File for a name inside the draratix_omsdk folder of the app cache directory. It only
 * forms the path and never creates or checks the file.
 */
package com.draratix.android.sdk.om

import android.content.Context
import java.io.File

/**
 * Get the OMSDK file instance for the given file name.
 *
 * @param context An instance of the Android context object.
 * @param fileName The file name of the open measurement sdk js.
 */
internal class OpenOmSdkFile(private val context: Context, private val fileName: String) {
    /**
     * Returns the file for the given name in the OMSDK cache folder
     *
     * @return Instance of the [File]
     */
    suspend operator fun invoke(): File {
        return File("${context.cacheDir.absolutePath}/draratix_omsdk/${fileName}")
    }
}
