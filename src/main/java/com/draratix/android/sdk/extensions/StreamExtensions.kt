package com.draratix.android.sdk.extensions

import java.io.InputStream

/**
 * Extension function for reading text from an InputStream
 */
fun InputStream.readText(): String = this.bufferedReader().use { it.readText() }
