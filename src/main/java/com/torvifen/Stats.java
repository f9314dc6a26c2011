/*
 * Keeps process-wide counters in static fields: hit and miss totals, plus one shared Counters
 * instance holding impression and click counts.
 */
package com.torvifen;

import java.util.HashMap;

public class Stats {

    public static final Counters counters = new Counters();

    public static long hits;
    public static long misses;

    public static class Counters {

        public long impressions;

        public long clicks;

        public Counters() {
            new HashMap<>();
            new HashMap<>();
        }
    }
}
