/*
 * Chooses a RipperPolicy for a position and ad network from AdSdk state, and answers whether a
 * network is configured for an ad type. resolvePolicy returns disabledPolicy when the network is
 * in AdSdk's enabled sources or the network and position pair is among its tracked events.
 * Otherwise it returns enabledPolicy once AdSdk is started, and null before that. enabledPolicy
 * accepts a RipInfo only when its appId names an installed package.
 */
package com.milavia.ad.sdk.internal.api.flavor;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Pair;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdSdk;
import com.milavia.ad.sdk.internal.api.ripper.RipInfo;
import com.torvifen.sdk.SdkInfo;

import java.util.Map;
import java.util.Set;

public class PackageFlavor implements Flavor{

    /**
     * 是否已安装
     */
    private boolean isPackageInstalled(String packageName) {
        // An empty or null name returns false without querying the package manager.
        if (TextUtils.isEmpty(packageName)) {
            return false;
        }

        PackageManager packageManager = AdSdk.getAppContext().getPackageManager();
        try {
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(packageName, 0);
            return applicationInfo != null;
        } catch (PackageManager.NameNotFoundException ignore) {
            return false;
        }
    }

    /**
     * Shared instance that is disabled and silent, accepts every RipInfo, and does nothing on open
     * or close.
     */
    public final RipperPolicy disabledPolicy = new RipperPolicy() {

        @Override
        public boolean isEnabled() {
            return false;
        }

        @Override
        public boolean isSilent() {
            return true;
        }

        @Override
        public boolean shouldHandle(@NonNull RipInfo ripInfo) {
            return true;
        }

        @Override
        public void onClose(@NonNull RipInfo ripInfo) {
        }

        @Override
        public void onOpen(@NonNull RipInfo ripInfo) {
        }
    };

    public final RipperPolicy enabledPolicy  = new RipperPolicy() {
        @Override
        public boolean isEnabled() {
            // Checked on every call, so the answer follows AdSdk starting after this policy was
            // handed out.
            return AdSdk.isStarted();
        }

        @Override
        public boolean isSilent() {
            return false;
        }

        @Override
        public boolean shouldHandle(@NonNull RipInfo ripInfo) {
            if (AdSdk.isStarted()) {
                String appId = ripInfo.appId;
                return isPackageInstalled(appId);
            } else {
                return false;
            }
        }

        @Override
        public void onClose(@NonNull RipInfo ripInfo) {
        }

        @Override
        public void onOpen(@NonNull RipInfo ripInfo) {
        }
    };

    @Nullable
    @Override
    public RipperPolicy resolvePolicy(@NonNull String positionId, @NonNull AdContext adContext) {
        Set<String> enabledSources = AdSdk.getEnabledSources();
        if (enabledSources != null && enabledSources.contains(adContext.getNetworkName())) {
            return disabledPolicy;
        }

        String networkName = adContext.getNetworkName();
        Set<Pair<String, String>> trackedEvents = AdSdk.getTrackedEvents();
        boolean contains = false;
        if (trackedEvents != null) {
            for (Pair<String, String> pair : trackedEvents) {
                // pair.first is compared to the network and pair.second to the position; null
                // pairs are skipped. Example: a tracked pair ("netA", "p1") disables position p1
                // on netA only.
                if (pair != null && positionId.equals(pair.second) && networkName.equals(pair.first)) {
                    contains = true;
                    break;
                }
            }
        }

        if (contains) {
            return disabledPolicy;
        } else if(AdSdk.isStarted()){
            return enabledPolicy;
        }else {
            // Before AdSdk is started, no policy is returned.
            return null;
        }
    }

    public PackageFlavor() {
        TextUtils.isEmpty(SdkInfo.sourceKey);
    }

    @Override
    public void init(@NonNull Context context) {
    }

    @Override
    public boolean isConfigured(@NonNull String positionId, @NonNull String networkName,
                                @NonNull String adType) {
        // Example: source keys {netA: [banner]} make (netA, banner) true. (netB, banner), an empty
        // adType, or a null or empty key map all give false.
        if (TextUtils.isEmpty(adType)) {
            return false;
        }

        Map<String, Set<String>> sourceKeys = AdSdk.getSourceKeys();
        if (sourceKeys == null || sourceKeys.isEmpty()) {
            return false;
        }

        Set<String> value = sourceKeys.get(networkName);
        if (value == null || value.isEmpty()) {
            return false;
        }

        return value.contains(adType);
    }
}
