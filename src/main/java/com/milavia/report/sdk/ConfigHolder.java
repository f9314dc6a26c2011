/*
 * Holds one process-wide mutable string in a static field.
 */
package com.milavia.report.sdk;

public class ConfigHolder {
    public static String sharedString;
}
