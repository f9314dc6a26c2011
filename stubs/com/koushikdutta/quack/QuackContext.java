/*
 * Stand-in for the QuackJS engine (a JavaScript engine with a native core that cannot be had
 * here): runs the scripts on Mozilla Rhino, one global scope per context. Java objects put on the
 * global object are callable from the scripts.
 */
package com.koushikdutta.quack;

import org.mozilla.javascript.Context;
import org.mozilla.javascript.ContextFactory;
import org.mozilla.javascript.Scriptable;
import org.mozilla.javascript.ScriptableObject;
import org.mozilla.javascript.Undefined;

public class QuackContext implements AutoCloseable {
    private final ContextFactory factory = new ContextFactory();
    private final ScriptableObject scope;
    private final JavaScriptObject globalObject;
    private volatile boolean closed;

    private QuackContext() {
        Context cx = factory.enterContext();
        try {
            cx.setOptimizationLevel(-1);
            cx.setLanguageVersion(Context.VERSION_ES6);
            scope = cx.initStandardObjects();
        } finally {
            Context.exit();
        }
        globalObject = new JavaScriptObject(this, scope);
    }

    public static QuackContext create() {
        return new QuackContext();
    }

    /**
     * Runs a script and returns its value: a String, Number, Boolean, wrapped Java object or script
     * object; null for undefined or null. A script error is thrown as a RuntimeException.
     */
    public synchronized Object evaluate(String script) {
        if (closed) {
            throw new IllegalStateException("context closed");
        }
        Context cx = factory.enterContext();
        try {
            cx.setOptimizationLevel(-1);
            cx.setLanguageVersion(Context.VERSION_ES6);
            Object result = cx.evaluateString(scope, script, "script", 1, null);
            return toJava(result);
        } finally {
            Context.exit();
        }
    }

    static Object toJava(Object value) {
        if (value == null || value instanceof Undefined) {
            return null;
        }
        if (value instanceof CharSequence) {
            return value.toString();
        }
        if (value instanceof org.mozilla.javascript.Wrapper) {
            return ((org.mozilla.javascript.Wrapper) value).unwrap();
        }
        return value;
    }

    synchronized void setGlobal(String name, Object value) {
        Context cx = factory.enterContext();
        try {
            if (value == null) {
                ScriptableObject.deleteProperty(scope, name);
            } else {
                ScriptableObject.putProperty(scope, name, Context.javaToJS(value, scope));
            }
        } finally {
            Context.exit();
        }
    }

    public JavaScriptObject getGlobalObject() {
        return globalObject;
    }

    @Override
    public void close() {
        closed = true;
    }

    /** Keeps a reference to the scope for callers that hold script objects. */
    Scriptable scope() {
        return scope;
    }
}
