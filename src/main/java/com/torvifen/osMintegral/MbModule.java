/*
 * Reads two colon-separated configuration values, starts the MBridge SDK with them and the
 * config's context, and returns a new MintegralAdFactory. Input that does not split into exactly
 * two non-empty parts returns null before the SDK is touched.
 */
package com.torvifen.osmintegral;

import android.text.TextUtils;
import android.util.Pair;

import com.milavia.ad.sdk.AdConfig2;
import com.milavia.ad.sdk.internal.api.AdInitializer;
import com.milavia.ad.sdk.internal.api.AdFactory;
import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.out.MBridgeSDKFactory;
import com.mbridge.msdk.out.SDKInitStatusListener;
import com.mbridge.msdk.system.a_2;
import com.torvifen.osMintegral.MintegralAdFactory;

public class MbModule implements AdInitializer {
    @Override
    public AdFactory init(final AdConfig2 config, String properties) {
        // properties holds the two MBridge configuration values separated by ':'
        Pair<String, String> pair = null;
        String[] split = properties.split(":");
        // ":b" splits to ["", "b"] and fails the emptiness check. "a:" becomes ["a"] because
        // String.split drops trailing empty strings, so it fails the length check. "a:b:c" has
        // three parts and also fails.
        if (2 == split.length && !TextUtils.isEmpty(split[0]) && !TextUtils.isEmpty(split[1]))
            pair = Pair.create(split[0], split[1]);
        if (null == pair)
            return null;

        MBridgeConstans.DEBUG = config.autoLoad;
        a_2 sdk = MBridgeSDKFactory.getMBridgeSDK();
        sdk.init(sdk.getMBConfigurationMap(pair.first, pair.second), config.context, new SDKInitStatusListener() {
            @Override
            public void onInitSuccess() {
            }

            @Override
            public void onInitFail(String errorMsg) {
            }
        });
        // Both listener callbacks are empty, so the factory is returned the same way whichever one
        // fires.
        return new MintegralAdFactory();
    }
}
