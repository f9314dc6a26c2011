/* Stand-in for a Chartboost ad-unit asset (an obfuscated SDK class): a file reference. */
package com.chartboost.sdk.impl;

public class r0 {
    public final String directory;
    public final String filename;
    public final String url;

    public r0(String directory, String filename, String url) {
        this.directory = directory;
        this.filename = filename;
        this.url = url;
    }
}
