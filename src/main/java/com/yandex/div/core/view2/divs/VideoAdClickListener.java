/*
 * Dagger factory that makes a new TouchTracker on every get, with no dependencies; create always
 * returns the one shared factory held in InstanceHolder.
 */
package com.yandex.div.core.view2.divs;

import dagger.internal.Factory;

public final class VideoAdClickListener implements Factory<TouchTracker> {
    public static VideoAdClickListener create() {
        return InstanceHolder.create();
    }

    public static TouchTracker newInstance() {
        return new TouchTracker();
    }

    @Override
    public TouchTracker get() {
        return newInstance();
    }

    /** Lazily holds the shared factory instance. */
    public static final class InstanceHolder {
        /**
         * Initialised by the JVM's class initialisation rules, so create needs no locking.
         */
        public static final VideoAdClickListener INSTANCE = new VideoAdClickListener();

        public static VideoAdClickListener create() {
            return INSTANCE;
        }
    }
}
