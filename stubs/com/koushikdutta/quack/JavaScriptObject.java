/*
 * Stand-in for QuackJS's script object: the global object of a QuackContext, whose properties
 * can be set from Java.
 */
package com.koushikdutta.quack;

import org.mozilla.javascript.Scriptable;

public class JavaScriptObject {
    public final QuackContext context;
    private final Scriptable object;

    JavaScriptObject(QuackContext context, Scriptable object) {
        this.context = context;
        this.object = object;
    }

    public void set(String name, Object value) {
        context.setGlobal(name, value);
    }
}
