/*
 * Exposes one shared AdLogTag instance created when the class loads.
 */
package com.google.android.play.core.integrity;

public final class ServiceConnectedHolder {
    public static final AdLogTag INSTANCE = new AdLogTag();

    public static AdLogTag getInstance() {
        return INSTANCE;
    }
}
