/* Stand-in for Metrica's (Play Billing v4) billing connector. */
package com.yandex.metrica.impl.core;

public interface BillingConnector {
    void setCallback(ScreenshotCapturer callback);

    void connect();
}
