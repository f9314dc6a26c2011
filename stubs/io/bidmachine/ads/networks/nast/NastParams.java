// Stand-in for BidMachine's NAST parameters: the native ad's assets read from the mediation
// parameters; an ad needs a title, an icon and a click URL, else the load fails with the missing one.
package io.bidmachine.ads.networks.nast;

import android.text.TextUtils;

import io.bidmachine.unified.UnifiedMediationParams;
import io.bidmachine.unified.UnifiedNativeAdCallback;
import io.bidmachine.unified.UnifiedNativeAdRequestParams;
import io.bidmachine.utils.BMError;

class NastParams {
    final String title;
    final String description;
    final String callToAction;
    final float rating;
    final String iconUrl;
    final String imageUrl;
    final String videoUrl;
    final String videoAdm;
    final String clickUrl;

    NastParams(UnifiedMediationParams params) {
        title = params.getString("title");
        description = params.getString("description");
        callToAction = params.getString("cta");
        String ratingText = params.getString("rating");
        float parsed = 0f;
        if (!TextUtils.isEmpty(ratingText)) {
            try {
                parsed = Float.parseFloat(ratingText);
            } catch (NumberFormatException ignored) {
                parsed = 0f;
            }
        }
        rating = parsed;
        iconUrl = params.getString("icon_url");
        imageUrl = params.getString("image_url");
        videoUrl = params.getString("video_url");
        videoAdm = params.getString("video_adm");
        clickUrl = params.getString("click_url");
    }

    boolean isValid(UnifiedNativeAdRequestParams requestParams, UnifiedNativeAdCallback callback) {
        String missing = TextUtils.isEmpty(title) ? "title"
                : TextUtils.isEmpty(iconUrl) ? "icon_url"
                : TextUtils.isEmpty(clickUrl) ? "click_url" : null;
        if (missing != null) {
            callback.onAdLoadFailed(BMError.adapterGetsParameter(missing));
            return false;
        }
        return true;
    }
}
