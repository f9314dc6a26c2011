/*
 * Lazy holder: callers lock it, create the instance on first use and keep it in instance.
 */
package com.torvifen;

public abstract class Singleton {

    public Object instance;

    public abstract Object create();
}
