/*
 * Single no-argument notification, held by ReportConfig as its listener.
 */
package com.milavia.report.sdk;

public interface ReportCallback {
    void onDone();
}
