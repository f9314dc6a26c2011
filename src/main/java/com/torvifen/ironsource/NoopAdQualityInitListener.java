/*
 * Ad-quality SDK init listener that ignores both the success and failure callbacks, and its
 * constructor does not store the IsModule it receives.
 */
package com.torvifen.ironsource;

import com.ironsource.adqualitysdk.sdk.ISAdQualityInitError;
import com.ironsource.adqualitysdk.sdk.ISAdQualityInitListener;

public class NoopAdQualityInitListener implements ISAdQualityInitListener {
    public NoopAdQualityInitListener(IsModule module) {}
    @Override
    public void adQualitySdkInitFailed(ISAdQualityInitError error, String message) {}
    @Override
    public void adQualitySdkInitSuccess() {}
}
