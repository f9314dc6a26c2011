/*
 * Reads the ad unit id, score and price from the mediation parameters and checks that all three
 * are present before a load proceeds, reporting the first missing one as a load failure.
 */
package io.bidmachine.ads.networks.notsy;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import io.bidmachine.unified.UnifiedAdCallback;
import io.bidmachine.unified.UnifiedMediationParams;
import io.bidmachine.unified.UnifiedParams;
import io.bidmachine.utils.BMError;

public class NotsyParams extends UnifiedParams {

    public final String adUnitId;
    public final String score;
    public final String price;

    public NotsyParams(@NonNull UnifiedMediationParams mediationParams) {
        super(mediationParams);
        adUnitId = mediationParams.getString("ad_unit_id");
        score = mediationParams.getString("score");
        price = mediationParams.getString("price");
    }

    @Override
    public boolean isValid(@NonNull UnifiedAdCallback callback) {
        if (TextUtils.isEmpty(adUnitId)) {
            callback.onAdLoadFailed(BMError.notFound("ad_unit_id"));
            return false;
        }
        if (TextUtils.isEmpty(score)) {
            callback.onAdLoadFailed(BMError.notFound("score"));
            return false;
        }
        if (TextUtils.isEmpty(price)) {
            callback.onAdLoadFailed(BMError.notFound("price"));
            return false;
        }
        return true;
    }
}
