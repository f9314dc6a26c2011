/*
 * Device facts worked out once and kept for the process: whether the device is rooted.
 */
package com.torvifen;

public final class MetadataResult {

    public static Boolean rooted;
}
