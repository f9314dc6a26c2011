/*
 * The SDK's disk LRU cache: one file a key ("<key>.0") in its directory, indexed by a journal of
 * CLEAN, DIRTY, REMOVE and READ lines. Edits write to a temporary file that completeEdit publishes
 * or drops; entries beyond maxSize bytes are evicted least recently used first.
 */
package com.draratix.android.sdk.utility

import java.io.BufferedWriter
import java.io.Closeable
import java.io.File
import java.io.FileOutputStream
import java.io.FilterOutputStream
import java.io.IOException
import java.io.OutputStream
import java.io.OutputStreamWriter
import java.io.Writer

class AdDialog private constructor(val directory: File, val maxSize: Long) : Closeable {

    inner class Entry(val key: String) {
        var length = 0L
        var readable = false
        var currentEditor: Editor? = null
        val cleanFile get() = File(directory, key + ".0")
        val dirtyFile get() = File(directory, key + ".0.tmp")
    }

    inner class Editor(val entry: Entry) {
        var hasErrors = false

        /** A stream into the entry's temporary file; a failed write marks the edit as failed. */
        fun newOutputStream(): OutputStream {
            val out = try {
                FileOutputStream(entry.dirtyFile)
            } catch (e: IOException) {
                hasErrors = true
                return OutputStream.nullOutputStream()
            }
            return object : FilterOutputStream(out) {
                override fun write(b: Int) = guard { out.write(b) }
                override fun write(b: ByteArray, off: Int, len: Int) = guard { out.write(b, off, len) }
                override fun flush() = guard { out.flush() }
                override fun close() = guard { out.close() }
            }
        }

        private fun guard(block: () -> Unit) {
            try {
                block()
            } catch (e: IOException) {
                hasErrors = true
            }
        }

        @Throws(IOException::class)
        fun abort() = completeEdit(this@AdDialog, this, false)
    }

    inner class Snapshot(val key: String, val lengths: LongArray) : Closeable {
        fun getFilePath(index: Int): String = File(directory, "$key.$index").path
        override fun close() {}
    }

    val lruEntries = LinkedHashMap<String, Entry>(0, 0.75f, true)
    var size = 0L
    var initialized = false
    var journalWriter: Writer? = null
    private val journalFile = File(directory, JOURNAL)

    fun isClosed() = journalWriter == null

    private fun readJournal() {
        if (!journalFile.exists()) return
        journalFile.forEachLine { line ->
            val parts = line.split(' ')
            if (parts.size < 2) return@forEachLine
            val key = parts[1]
            when (parts[0]) {
                "CLEAN" -> lruEntries.getOrPut(key) { Entry(key) }.apply {
                    readable = true
                    currentEditor = null
                    length = parts.getOrNull(2)?.toLongOrNull() ?: 0L
                }
                "DIRTY" -> lruEntries.getOrPut(key) { Entry(key) }.currentEditor = Editor(lruEntries.getValue(key))
                "REMOVE" -> lruEntries.remove(key)
                "READ" -> lruEntries[key]
            }
        }
    }

    /** Drops unfinished or missing entries and writes a compact journal. */
    private fun rebuildJournal() {
        val iterator = lruEntries.values.iterator()
        while (iterator.hasNext()) {
            val entry = iterator.next()
            if (entry.currentEditor != null || !entry.readable || !entry.cleanFile.exists()) {
                entry.dirtyFile.delete()
                if (entry.currentEditor != null || !entry.cleanFile.exists()) {
                    entry.cleanFile.delete()
                    iterator.remove()
                    continue
                }
            }
            entry.currentEditor = null
        }
        size = lruEntries.values.sumOf { it.length }
        journalWriter?.close()
        BufferedWriter(OutputStreamWriter(FileOutputStream(journalFile))).use { writer ->
            for (entry in lruEntries.values) writer.write("CLEAN ${entry.key} ${entry.length}\n")
        }
        journalWriter = BufferedWriter(OutputStreamWriter(FileOutputStream(journalFile, true)))
    }

    private fun journal(line: String) {
        journalWriter?.apply {
            write(line + "\n")
            flush()
        }
    }

    private fun checkNotClosed() {
        if (journalWriter == null) throw IllegalStateException("cache is closed")
    }

    @Synchronized
    @Throws(IOException::class)
    fun get(key: String): Snapshot? {
        checkNotClosed()
        val entry = lruEntries[key] ?: return null
        if (!entry.readable || !entry.cleanFile.exists()) return null
        journal("READ $key")
        return Snapshot(key, longArrayOf(entry.length))
    }

    @Synchronized
    @Throws(IOException::class)
    fun edit(key: String): Editor? {
        checkNotClosed()
        val entry = lruEntries.getOrPut(key) { Entry(key) }
        if (entry.currentEditor != null) return null
        val editor = Editor(entry)
        entry.currentEditor = editor
        journal("DIRTY $key")
        return editor
    }

    @Synchronized
    @Throws(IOException::class)
    fun remove(key: String): Boolean {
        checkNotClosed()
        val entry = lruEntries[key] ?: return false
        if (entry.currentEditor != null) return false
        if (entry.cleanFile.exists() && !entry.cleanFile.delete()) throw IOException("failed to delete ${entry.cleanFile}")
        size -= entry.length
        lruEntries.remove(key)
        journal("REMOVE $key")
        return true
    }

    private fun trimToSize() {
        while (size > maxSize && lruEntries.isNotEmpty()) {
            val key = lruEntries.values.firstOrNull { it.currentEditor == null }?.key ?: break
            remove(key)
        }
    }

    @Synchronized
    override fun close() {
        val writer = journalWriter ?: return
        for (entry in lruEntries.values.toList()) {
            entry.currentEditor?.let { completeEdit(this, it, false) }
        }
        trimToSize()
        writer.close()
        journalWriter = null
    }

    companion object {
        const val JOURNAL = "journal"
        const val DEFAULT_MAX_SIZE = 200L * 1024 * 1024

        @JvmStatic
        @JvmOverloads
        @Throws(IOException::class)
        fun open(directory: File, maxSize: Long = DEFAULT_MAX_SIZE): AdDialog {
            if (!directory.exists() && !directory.mkdirs()) throw IOException("cannot create $directory")
            val cache = AdDialog(directory, maxSize)
            synchronized(cache) {
                try {
                    cache.readJournal()
                } catch (e: Exception) {
                    cache.lruEntries.clear()
                }
                cache.rebuildJournal()
                cache.initialized = true
            }
            return cache
        }

        /** Publishes a successful edit's file as the entry's value, or drops the edit. */
        @JvmStatic
        @Throws(IOException::class)
        fun completeEdit(cache: AdDialog, editor: Editor, success: Boolean) = synchronized(cache) {
            val entry = editor.entry
            if (entry.currentEditor !== editor) throw IllegalStateException("edit is not current")
            entry.currentEditor = null
            if (success && entry.dirtyFile.exists()) {
                entry.cleanFile.delete()
                if (!entry.dirtyFile.renameTo(entry.cleanFile)) throw IOException("failed to publish ${entry.key}")
                cache.size += entry.cleanFile.length() - entry.length
                entry.length = entry.cleanFile.length()
                entry.readable = true
                cache.journal("CLEAN ${entry.key} ${entry.length}")
            } else {
                entry.dirtyFile.delete()
                if (!entry.readable) {
                    cache.lruEntries.remove(entry.key)
                    cache.journal("REMOVE ${entry.key}")
                }
            }
            cache.trimToSize()
        }
    }
}
