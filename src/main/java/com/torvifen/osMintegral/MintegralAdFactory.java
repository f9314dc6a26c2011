/*
 * Builds a Mintegral ad source from a remote config entry. The tag must be two non-empty ids
 * separated by a colon, and the data field selects interstitial, reward video or unified native. A
 * malformed tag or an unknown format gives null, so callers must handle a missing source.
 */
package com.torvifen.osMintegral;

import android.text.TextUtils;
import android.util.Pair;

import com.milavia.ad.sdk.internal.api.AdFactory;
import com.milavia.ad.sdk.internal.api.AdSource;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig.ConfigEntry;

public class MintegralAdFactory implements AdFactory {

    @Override
    public AdSource create(ConfigEntry config) {
        // For "111:222" the pair is ("111", "222"). "111", "111:" and "1:2:3" fail the two-part
        // check, and ":222" fails the empty-id check.
        String[] ids = config.tag.split(":");
        final Pair<String, String> idPair;
        if (ids.length != 2 || TextUtils.isEmpty(ids[0]) || TextUtils.isEmpty(ids[1])) {
            idPair = null;
        } else {
            idPair = Pair.create(ids[0], ids[1]);
        }
        if (idPair == null) {
            return null;
        }
        final String format = config.data;
        switch (format) {
            case "mbInterstitial":
                // The first id becomes the placement id and the second the ad unit key, in the
                // order MintegralBaseAd's constructor takes them.
                return new MintegralInterstitialAd(config, idPair.first, idPair.second);
            case "mbRewardVideo":
                return new RewardVideoAdapter(config, idPair.first, idPair.second);
            case "mbNativeUnified":
                return new NativeAdAdapter(config,idPair.first, idPair.second);
            default:
                break;
        }
        return null;
    }
}
