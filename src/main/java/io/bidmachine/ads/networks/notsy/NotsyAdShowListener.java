/*
 * Show-stage events of a Notsy ad: shown, failed to show with a BMError, and clicked.
 */
package io.bidmachine.ads.networks.notsy;

import androidx.annotation.NonNull;

import io.bidmachine.utils.BMError;

public interface NotsyAdShowListener {

    void onAdShown();

    void onAdShowFailed(@NonNull BMError error);

    void onAdClicked();
}
