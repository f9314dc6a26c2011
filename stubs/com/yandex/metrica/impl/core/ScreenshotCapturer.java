/* Stand-in for Metrica's (Play Billing v4) ScreenshotCapturer. */
package com.yandex.metrica.impl.core;

public interface ScreenshotCapturer {
}
