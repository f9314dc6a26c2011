/*
 * One shared instance of a class that has no state of its own.
 */
package com.fyber.offerwall;

public final class SharedEmptyHolder {

    public static final SharedEmptyHolder INSTANCE = new SharedEmptyHolder();
}
