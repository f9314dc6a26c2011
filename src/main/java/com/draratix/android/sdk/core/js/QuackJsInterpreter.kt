/*
 * Runs JavaScript through a single QuackContext created with the instance and reports failures to
 * registered JsErrorListeners instead of throwing. Each evaluating method except evaluate wraps
 * the caller's script in a JavaScript try/catch that turns a thrown error into a string prefixed
 * HyprEvalError. It then rethrows that string as a Kotlin exception, so script errors and host
 * errors reach one catch block that logs and notifies every listener. If context creation failed,
 * evaluate logs and returns false and the other calls do nothing. close releases the context, and
 * nothing here recreates it.
 */
package com.draratix.android.sdk.core.js

import com.draratix.android.sdk.analytics.AnalyticsListener
import com.draratix.android.sdk.utility.DraraTixLog
import com.koushikdutta.quack.QuackContext

class QuackJsInterpreter: JsEngine {

    /**
     * Catching Error lets a failed engine creation leave context null instead of failing
     * construction; every later call checks for null.
     */
    val context: QuackContext? = try {
                                    QuackContext.create()
                                } catch (e: Error) {
                                    DraraTixLog.e("Error creating context: $e")
                                    null
                                }

    private val listeners = ArrayList<JsErrorListener>()

    override fun addListener(listener: JsErrorListener) {
        listeners.add(listener)
    }

    /**
     * Returns true only when the engine ran the script without throwing. The script is not
     * wrapped, so its value is discarded and engine exceptions reach the Kotlin catch directly.
     */
    override fun evaluate(script: String): Boolean {
        var result = false
        if (context == null) {
            DraraTixLog.e("There was an error creating the JS Interpreter")
        } else {
            try {
                context.evaluate(script) // execute the JavaScript in our JS Interpreter
                result = true
            } catch (e: Exception) {
                DraraTixLog.e("Error loading shared code", e)
                // Falls back to the stack trace when the exception has no message, so listeners
                // always receive a non-null string.
                listeners.forEach { it.onError(e.localizedMessage ?: e.stackTrace.toString()) }
                return result
            }
        }

        return result
    }

    override fun evaluateQuietly(script: String) {
        try {
            // The trailing bare response makes the wrapper's value the error string or undefined,
            // so the script's own value is never returned. For example, calling an undefined
            // function yields "HyprEvalError ReferenceError: ...", which is thrown, logged and
            // passed to the listeners.
            val alteredScript = """
          var response = undefined;
          try {
            $script
          } catch (error) {
            response = "HyprEvalError " + error;
          }
          response;
        """.trimIndent()
            val response = context?.evaluate(alteredScript)
            response?.let {
                if (it.toString().contains("HyprEvalError")) {
                    throw Exception(it.toString())
                }
            }
        } catch (e: Exception) {
            DraraTixLog.e("Evaluate $script failed with exception $e", e)
            listeners.forEach { it.onError(e.localizedMessage ?: e.stackTrace.toString()) }
        }
    }

    override fun evaluateForResponse(script: String): Any? {
        return try {
            // Prefixing response = means script must be a single expression whose value becomes
            // the result; an error string becomes null after the listeners are notified.
            val alteredScript = """
          var response = undefined;
          try {
            response = $script
          } catch (error) {
            response = "HyprEvalError " + error;
          }
          response;
        """.trimIndent()
            context?.evaluate(alteredScript)?.also { response ->
                if (response.toString().contains("HyprEvalError")) {
                    throw Exception(response.toString())
                }
            }
        } catch (e: Exception) {
            DraraTixLog.e("evaluateScriptForResponse $script failed with exception $e", e)
            listeners.forEach { it.onError(e.localizedMessage ?: e.stackTrace.toString()) }
            null
        }
    }

    override fun start() {
    }

    override fun removeListener(listener: JsErrorListener) {
        listeners.remove(listener)
    }

    override fun defineGlobal(constant: String, constructor: String) {
        try {
            // Binds constant with const to whatever constructor evaluates to. If construction
            // throws, the constant is still declared, holding undefined, and errorResponse carries
            // the message back. Since const cannot be redeclared, a second call with the same name
            // fails and is reported.
            val alteredScript = """
          var constructorResponse = undefined;
          var errorResponse = undefined;
          try {
            constructorResponse = $constructor;
          } catch (error) {
            errorResponse = "HyprEvalError " + error;
          }
          const $constant = constructorResponse;
          errorResponse;
        """.trimIndent()
            context?.evaluate(alteredScript)?.also{ response ->
                if (response.toString().contains("HyprEvalError")) {
                    throw Exception(response.toString())
                }
            }
        } catch (e: Exception) {
            DraraTixLog.e("insertGlobal $constant failed with exception $e", e)
            listeners.forEach { it.onError(e.localizedMessage ?: e.stackTrace.toString()) }
        }
    }

    fun attachAnalytics(analytics: AnalyticsListener) {

    }

    override fun putGlobal(name: String, obj: Any) {
        // Exposes a host object to scripts as a property of the global object under name.
        context?.globalObject?.set(name, obj)
    }

    override fun close() {
        context?.close()
    }

    override fun removeGlobal(name: String) {
        // Sets the property to null rather than deleting it, so scripts still see the name, now
        // holding null.
        context?.globalObject?.set(name, null)
    }

}
