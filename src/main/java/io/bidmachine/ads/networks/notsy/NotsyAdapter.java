/*
 * Connects the Notsy network to BidMachine header bidding. Initialization requires isGAMPresent to
 * pass. It parses the waterfall_configurations JSON into a NotsyTypeConfig map keyed by format,
 * hands that map to NotsyController's static state with the request agent and callback flag, and
 * then starts caching. Each bid collection reserves the most expensive idle ad for an ad unit and
 * reports its id, score and price. Losing or clearing the auction releases that reservation.
 */
package io.bidmachine.ads.networks.notsy;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import io.bidmachine.AdsFormat;
import io.bidmachine.AdsType;
import io.bidmachine.ContextProvider;
import io.bidmachine.HeaderBiddingAdRequestParams;
import io.bidmachine.HeaderBiddingAdapter;
import io.bidmachine.HeaderBiddingCollectParamsCallback;
import io.bidmachine.InitializationParams;
import io.bidmachine.NetworkAdUnit;
import io.bidmachine.NetworkConfigParams;
import io.bidmachine.NetworkInitializationCallback;
import io.bidmachine.unified.UnifiedAdRequestParams;
import io.bidmachine.unified.UnifiedBannerAd;
import io.bidmachine.unified.UnifiedFullscreenAd;
import io.bidmachine.utils.BMError;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotsyAdapter extends HeaderBiddingAdapter {

    public NotsyAdapter() {
        // Passes the network key "notsy", two version strings and an integer as given, then the
        // supported ad types: banner, interstitial and rewarded.
        super(
                "notsy",
                "20.6.0",
                "2.3.3.6",
                16,
                AdsType.Banner,
                AdsType.Interstitial,
                AdsType.Rewarded
        );
    }

    @Override
    public boolean isNetworkInitialized(@NonNull ContextProvider contextProvider) throws Throwable {
        // Reads NotsyController's static state, so it turns true only after onNetworkInitialize
        // has reached NotsyController.init.
        return NotsyController.isInitialized();
    }

    @Override
    public void onNetworkInitialize(@NonNull ContextProvider contextProvider,
                                    @NonNull InitializationParams initParams,
                                    @NonNull NetworkConfigParams networkConfigParams,
                                    @NonNull NetworkInitializationCallback callback) throws Throwable {
        Context context = contextProvider.getApplicationContext();
        // Checked first, so a missing dependency fails before any configuration is read.
        if (!NotsyController.isGAMPresent(context)) {
            callback.onFail("GAM is absent or used unsupported version");
            return;
        }
        String rawTypeConfigMap = networkConfigParams.removeFromNetworkParams("waterfall_configurations");
        if (TextUtils.isEmpty(rawTypeConfigMap)) {
            callback.onFail(String.format("%s not provided", "waterfall_configurations"));
            return;
        }
        // The helper returns null on a parse error and an empty map when no entry was usable; both
        // end initialization with onFail.
        Map<AdsFormat, NotsyTypeConfig> typeConfigMap = toNotsyTypeConfigMap(rawTypeConfigMap);
        if (typeConfigMap == null || typeConfigMap.isEmpty()) {
            callback.onFail(String.format("%s is empty", "waterfall_configurations"));
            return;
        }
        // request_agent may be absent. Boolean.parseBoolean gives true only for "true" in any
        // case, so a missing override_callbacks means false.
        String requestAgent = networkConfigParams.removeFromNetworkParams("request_agent");
        boolean overrideCallbacks = Boolean.parseBoolean(networkConfigParams.removeFromNetworkParams("override_callbacks"));
        NotsyController.init(
                context,
                typeConfigMap,
                requestAgent,
                overrideCallbacks
        );
        // Caching comes after init, because it depends on the configurations init has just stored.
        NotsyController.cache();
        callback.onSuccess();
    }

    @Override
    public void onCollectHeaderBiddingParams(@NonNull ContextProvider contextProvider,
                                             @NonNull UnifiedAdRequestParams adRequestParams,
                                             @NonNull NetworkAdUnit adUnit,
                                             @NonNull HeaderBiddingAdRequestParams headerBiddingAdRequestParams,
                                             @NonNull HeaderBiddingCollectParamsCallback callback) throws Throwable {
        String unitId = adUnit.getMediationParameter("ad_unit_id");
        if (TextUtils.isEmpty(unitId)) {
            callback.onCollectFail(BMError.adapterGetsParameter("ad_unit_id"));
            return;
        }
        // The reservation is tied to this adUnit and stays held until onLossAuction or
        // clearAuction releases it.
        NotsyUnitData unitData = NotsyController.reserveMostExpensiveNotsyAd(
                adUnit,
                unitId
        );
        // Caching for the requested format runs before the null check, so stock is refilled even
        // when no idle ad was found.
        NotsyController.cache(adRequestParams.getAdRequestParameters().getAdsFormat());
        if (unitData == null) {
            callback.onCollectFail(BMError.adapter("Can't find idle ad"));
            return;
        }
        // Score and price are sent as their String.valueOf text. The ad unit id comes from the
        // reserved ad, not from the mediation parameter.
        Map<String, String> binResultMap = new HashMap<>();
        binResultMap.put("ad_unit_id", unitData.getAdUnitId());
        binResultMap.put("score", String.valueOf(unitData.getScore()));
        binResultMap.put("price", String.valueOf(unitData.getPrice()));
        callback.onCollectFinished(binResultMap);
    }

    @Override
    public void onLossAuction(@NonNull NetworkAdUnit adUnit) throws Throwable {
        NotsyController.unReserveNotsyAd(adUnit);
    }

    @Override
    public void clearAuction(@NonNull NetworkAdUnit adUnit) throws Throwable {
        NotsyController.unReserveNotsyAd(adUnit);
    }

    @Override
    public UnifiedBannerAd createBanner() {
        return new NotsyBannerAd();
    }

    @Override
    public UnifiedFullscreenAd createInterstitial() {
        return new NotsyInterstitialAd();
    }

    @Override
    public UnifiedFullscreenAd createRewarded() {
        return new NotsyRewardedAd();
    }

    @Nullable
    private Map<AdsFormat, NotsyTypeConfig> toNotsyTypeConfigMap(@NonNull String jsonString) {
        Map<AdsFormat, NotsyTypeConfig> resultConfigMap = new HashMap<>();
        try {
            JSONArray typeArray = new JSONArray(jsonString);
            for (int i = 0; i < typeArray.length(); i++) {
                JSONObject typeJson = typeArray.optJSONObject(i);
                if (typeJson != null) {
                    NotsyTypeConfig notsyTypeConfig = NotsyTypeConfig.Factory.create(typeJson);
                    if (notsyTypeConfig != null) {
                        resultConfigMap.put(notsyTypeConfig.getAdsFormat(), notsyTypeConfig);
                    }
                }
            }
        } catch (Throwable t) {
            return null;
        }
        return resultConfigMap;
    }
}
