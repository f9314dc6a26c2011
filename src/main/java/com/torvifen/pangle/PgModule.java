/*
 * Initializes the Pangle SDK and returns the factory that builds its loaders. init uses the config
 * registered under the key pg, or a default PangleAd when there is none. It marks pg as pending in
 * the session queue and starts PAGSdk.init with the app id passed as msg. The factory is returned
 * at once, before init completes, and both the success and the fail callback finish the pending
 * entry.
 */
package com.torvifen.pangle;

import com.bytedance.sdk.openadsdk.api.init.PAGConfig;
import com.bytedance.sdk.openadsdk.api.init.PAGSdk;
import com.milavia.ad.sdk.AdConfig2;
import com.milavia.ad.sdk.AdConfig3;
import com.milavia.ad.sdk.AdSdk;
import com.milavia.ad.sdk.PendingQueue;
import com.milavia.ad.sdk.channel.pg.PangleAd;
import com.milavia.ad.sdk.internal.api.AdFactory;
import com.milavia.ad.sdk.internal.api.AdInitializer;

public class PgModule implements AdInitializer {
    @Override
    public AdFactory init(AdConfig2 config, String msg) {
        AdConfig3 moduleConfig = config.sourceListeners.get("pg");
        if (moduleConfig == null) {
            moduleConfig = new PangleAd.PangleAdBuilder().build();
        }
        // Any other config type under the key pg is rejected with an exception.
        if (!(moduleConfig instanceof PangleAd)) {
            throw new RuntimeException("The pg config need ModuleConfigPg!");
        }

        PangleAd pangleConfig = (PangleAd) moduleConfig;
        PendingQueue pending = config.session;
        pending.addPending("pg");
        PangleChannelFactory factory = new PangleChannelFactory();

        // The builder settings are copied from the framework config and the PangleAd fields as
        // shown, one field per setting.
        PAGConfig.Builder builder = new PAGConfig.Builder()
                .appId(msg)
                .useTextureView(config.debug)
                .debugLog(config.autoLoad)
                .supportMultiProcess(pangleConfig.skippable);
        // A negative value leaves the builder's icon unset, and it throws only when auto load is
        // enabled.
        int appIcon = pangleConfig.maxDuration;
        if (appIcon < 0) {
            if (AdSdk.isAutoLoadEnabled()) {
                throw new RuntimeException("Set the app icon is needed by splash ad!");
            }
        } else {
            builder.appIcon(appIcon);
        }

        PAGSdk.init(config.context, builder.build(), new PAGSdk.PAGInitCallback() {
            @Override
            public void success() {
                pending.finish("pg");
            }

            @Override
            public void fail(int code, String msg) {
                pending.finish("pg");
            }
        });
        return factory;
    }
}
