/*
 * Start-up of the jyOs network: gives the jyOs SDK the app's context and returns the factory that
 * builds the jyOs ad sources, with the channel config stored under the key "jyOs" (null when none
 * or another kind is stored).
 */
package com.torvifen.offerwall;

import com.fendedor.sdk.AppContext;
import com.milavia.ad.sdk.AdConfig2;
import com.milavia.ad.sdk.AdConfig3;
import com.milavia.ad.sdk.channel.ChannelAdConfig;
import com.milavia.ad.sdk.internal.api.AdFactory;
import com.milavia.ad.sdk.internal.api.AdInitializer;

public class JyOsModule implements AdInitializer {
    @Override
    public AdFactory init(AdConfig2 config, String token) {
        AppContext.init(config.context);
        AdConfig3 channel = config.sourceListeners.get("jyOs");
        return new AdLoaderFactory(channel instanceof ChannelAdConfig ? (ChannelAdConfig) channel : null);
    }
}
