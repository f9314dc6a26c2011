/*
 * Shared trackers of the ad SDK, created on first use.
 */
package com.torvifen;

public final class AdTrackers {

    public static final Singleton reporter = new Singleton() {
        @Override
        public Object create() {
            return ReporterFactory.getReporter();
        }
    };
}
