/*
 * Holds a destroyed flag for an ad that can be read across threads.
 */
package com.milavia.ad.sdk;

import java.util.HashSet;

public class AdState {
    /**
     * Volatile, so a write on one thread is seen by readers on other threads without locking; it
     * starts false.
     */
    public volatile boolean destroyed;

    public AdState() {
        new HashSet<>();
        new HashSet<>();
    }
}
