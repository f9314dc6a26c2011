/*
 * File helpers of the disk cache.
 */
package com.draratix.android.sdk.utility

import java.io.File
import java.io.IOException

object FileUtils {
    /** Deletes everything inside the directory, the directory itself stays. */
    @JvmStatic
    @Throws(IOException::class)
    fun deleteContents(dir: File) {
        val files = dir.listFiles() ?: throw IOException("not a readable directory: $dir")
        for (file in files) {
            if (file.isDirectory) deleteContents(file)
            if (!file.delete()) throw IOException("failed to delete file: $file")
        }
    }
}
