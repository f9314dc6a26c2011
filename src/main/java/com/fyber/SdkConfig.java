/*
 * Collects the state that OfferWallSdk works on: strings, executor, processor registry, host info
 * and credentials. The no-argument constructor backs DEFAULT, with empty credentials and no
 * builder. The full constructor builds fresh parts only when WebView is available; otherwise it
 * reuses the shared default strings. reportAppStart fills in network and request later.
 */
package com.fyber;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.webkit.CookieSyncManager;

import androidx.annotation.NonNull;

import com.fyber.offerwall.AppCredentials;
import com.fyber.offerwall.HostInfo;
import com.fyber.offerwall.ProcessorRegistry;
import com.fyber.offerwall.FyberExecutor;
import com.fyber.offerwall.UserIdProvider;
import com.fyber.offerwall.VersionUtils;
import com.fyber.requesters.ErrorCode;
import com.fyber.utils.Logger;

/**
 * Collects the different parts of the SDK into one facade object.
 */
@Deprecated
public final class SdkConfig {

    
    public HostInfo network;

    
    public final OfferWallSdk.LocalizedStrings strings;

    
    public final FyberExecutor storage;

    
    public ProcessorRegistry tracker;
    
    public AppCredentials request;
    /**
     * Null in DEFAULT, so code that reaches the builder through getConfig before init gets null.
     */
    public AppCredentials.Builder requestBuilder;

    @Deprecated
    public final AppCredentials getRequest() {
        return request;
    }

    public static final SdkConfig DEFAULT = new SdkConfig();
    /**
     * Bound to the main looper when the class loads, so anything posted to it runs on the UI
     * thread.
     */
    public static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());
    
    @Deprecated
    public SdkConfig() {
        strings = OfferWallSdk.LocalizedStrings.DEFAULT;
        network = null;
        storage = null;
        request = AppCredentials.EMPTY;
    }
    
    @Deprecated
    public SdkConfig(@NonNull Context applicationContext, @NonNull String appId) {
        
        if ( HostInfo.isWebViewAvailable() ) {
            // Below API 21, CookieSyncManager must be created before WebView cookies can be
            // synced.
            if (VersionUtils.isBelowApi(21)) {
                CookieSyncManager.createInstance(applicationContext);
            }
            strings = new OfferWallSdk.LocalizedStrings();
            storage = new FyberExecutor();
            
            tracker = new ProcessorRegistry();
        } else {
            final String message = ErrorCode.DEVICE_NOT_SUPPORTED.getDescription();
            Logger.info("Configurations", message);

            strings = OfferWallSdk.LocalizedStrings.DEFAULT;
            storage = null;
        }

        request = AppCredentials.EMPTY;
        // Seeded with the raw app id and the id from UserIdProvider; setUserId can overwrite that
        // before start.
        requestBuilder = new AppCredentials.Builder(appId)
                .setUserId(UserIdProvider.getUserId(applicationContext));
    }
}
