/*
 * Builds the request parameters for a placement's ad request, adding banner size and refresh mode
 * only when the ad type is 1.
 */
package com.fyber.offerwall;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fyber.fairbid.ads.banner.BannerOptions;
import com.fyber.fairbid.ads.banner.BannerSize;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

public final class BannerRequestParams implements RequestParamsProvider {

    @Nullable
    public final String adRequestId;

    @Nullable
    public final String mediationSessionId;

    /**
     * Ad type code, turned into placement_type by AdTypeConverter; the value 1 also enables the
     * banner keys.
     */
    public final int adType;

    public final int placementId;

    @Nullable
    public final BannerSize bannerSize;

    @Nullable
    public final BannerOptions.RefreshMode refreshMode;

    // when set, the request and session ids are reported even if they are null
    public boolean includeNullIds = true;

    public BannerRequestParams(@Nullable String adRequestId, @Nullable String mediationSessionId, @NonNull int adType, int placementId, @Nullable BannerSize bannerSize, @Nullable BannerOptions.RefreshMode refreshMode) {
        this.adRequestId = adRequestId;
        this.mediationSessionId = mediationSessionId;
        this.adType = adType;
        this.placementId = placementId;
        this.bannerSize = bannerSize;
        this.refreshMode = refreshMode;
    }

    @Override
    @NonNull
    public final Map<String, ?> requestParams() {
        HashMap hashMap = new HashMap();
        hashMap.put("placement_id", Integer.valueOf(this.placementId));
        String requestId = this.adRequestId;
        // With includeNullIds true, the default, the keys appear with null values. For example, a
        // null adRequestId with includeNullIds false leaves ad_request_id out entirely.
        if (requestId != null || this.includeNullIds) {
            hashMap.put("ad_request_id", requestId);
        }
        String sessionId = this.mediationSessionId;
        if (sessionId != null || this.includeNullIds) {
            hashMap.put("mediation_session_id", sessionId);
        }
        hashMap.put("placement_type", AdTypeConverter.toPlacementType(this.adType));
        if (this.adType == 1) {
            BannerSize size = this.bannerSize;
            if (size != null) {
                // Size is sent in its toString form, and absent banner options are omitted rather
                // than sent as null.
                hashMap.put("banner_size", size.toString());
            }
            BannerOptions.RefreshMode mode = this.refreshMode;
            if (mode != null) {
                // Refresh mode is lower-cased with the device's default locale, so the exact text
                // depends on that locale.
                hashMap.put("banner_refresh_mode", mode.toString().toLowerCase(Locale.getDefault()));
            }
        }
        return hashMap;
    }
}
