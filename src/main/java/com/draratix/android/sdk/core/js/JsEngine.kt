/*
 * The JavaScript engine the SDK's shared code runs in. Native objects are handed to the scripts
 * as named globals (registerInterface).
 */
package com.draratix.android.sdk.core.js

interface JsEngine {
    fun addListener(listener: JsErrorListener)
    fun removeListener(listener: JsErrorListener)
    fun evaluate(script: String): Boolean
    fun evaluateQuietly(script: String)
    fun evaluateForResponse(script: String): Any?
    fun defineGlobal(constant: String, constructor: String)
    fun putGlobal(name: String, obj: Any)
    fun removeGlobal(name: String)
    fun start()
    fun close()

    /** Makes a native object callable from the scripts under the given name. */
    fun registerInterface(name: String, obj: Any) = putGlobal(name, obj)

    /** Runs a script for its effect; errors go to the listeners. */
    fun evaluateJavascript(script: String) = evaluateQuietly(script)
}
