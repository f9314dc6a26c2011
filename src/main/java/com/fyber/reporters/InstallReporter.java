/*
 * Sends an installs report in the background. reportInstall checks WebView support and makes sure
 * the shared HostInfo exists. It builds a RequestUrlBuilder for the installs endpoint with the
 * subclass credentials and any extra params, lets the subclass customize it, and runs a
 * RequestTask on a new thread. Subclasses supply the credentials, the listener and the start and
 * unsupported hooks.
 */
package com.fyber.reporters;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fyber.offerwall.AppCredentials;
import com.fyber.offerwall.HostInfo;
import com.fyber.offerwall.InstallListener;
import com.fyber.offerwall.MapUtils;
import com.fyber.offerwall.RequestTask;
import com.fyber.offerwall.RequestUrlBuilder;
import com.fyber.offerwall.SdkBootstrap;
import com.fyber.requesters.ErrorCode;
import com.fyber.utils.Logger;
import com.fyber.utils.StringUtils;
import com.fyber.utils.UrlBuilder;

import java.util.HashMap;

public abstract class InstallReporter {

    public HashMap params;

    /**
     * Fails fast with IllegalArgumentException when the app id is empty.
     */
    public InstallReporter(@NonNull String str) {
        if (StringUtils.isEmpty(str)) {
            throw new IllegalArgumentException("App id cannot be null nor empty.");
        }
    }

    public abstract RequestUrlBuilder customize(RequestUrlBuilder requestUrlBuilder);

    public abstract AppCredentials getEnvironment();

    public abstract InstallListener getListener();

    public abstract void handleUnsupported();

    public abstract void onStart();

    public boolean reportInstall(Context context) {
        RequestTask requestTask;
        if (!HostInfo.isWebViewAvailable()) {
            handleUnsupported();
            Logger.info("InstallReporter", ErrorCode.DEVICE_NOT_SUPPORTED.getDescription());
            return false;
        }
        // Double-checked locking, so only the first caller bootstraps the SDK and creates
        // HostInfo; SdkBootstrap.init runs before HostInfo is built.
        if (HostInfo.INSTANCE == null) {
            synchronized (HostInfo.class) {
                if (HostInfo.INSTANCE == null) {
                    SdkBootstrap.init(context);
                    HostInfo.INSTANCE = new HostInfo(context);
                }
            }
        }
        AppCredentials environment = getEnvironment();
        onStart();
        RequestUrlBuilder requestUrlBuilder = new RequestUrlBuilder(UrlBuilder.getUrl("installs"), environment);
        // Subclass params are merged into extraParams, which is created if absent; an empty map
        // adds nothing.
        if (MapUtils.isNotEmpty(this.params)) {
            if (requestUrlBuilder.extraParams == null) {
                requestUrlBuilder.extraParams = new HashMap<>();
            }
            requestUrlBuilder.extraParams.putAll(this.params);
        }
        requestUrlBuilder.includeProvider3 = true;
        // customize runs after every default above is set, so it can override any of them.
        requestTask = new RequestTask(customize(requestUrlBuilder), getListener());
        new Thread(requestTask).start();
        // true only means the request was started; its outcome is handled by the RequestTask with
        // the listener.
        return true;
    }
}
