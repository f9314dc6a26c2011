/*
 * Holds the process-wide Flavor and EventReporter, created once at class initialisation.
 */
package com.milavia.ad.sdk.internal.api.flavor;

/**
 * 切换Flavor
 */
public class Flavors {
    public static final Flavor flavor;
    public static final EventReporter reporter;

    static {
        new NoopFlavor();
        reporter = new ExtendedReporter();
        new NoopTracker();
        flavor = new PackageFlavor();
    }
}
