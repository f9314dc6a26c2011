/* Stand-in for the FairBid SDK's Google Ad Manager adapter: the AdMob adapter stand-in under the
 * Ad Manager name, plus the test device ids the debug headers register. */
package com.fyber.fairbid.sdk.mediation.adapter.gam;

import android.content.Context;

import com.fyber.fairbid.internal.ActivityProvider;
import com.fyber.fairbid.sdk.mediation.adapter.admob.AdMobAdapter;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class GAMAdapter extends AdMobAdapter {
    /** Test device ids for the ad requests of AdMob and Ad Manager. */
    public static final class AdMobTestDeviceLoader {
        private static final List<String> testDeviceIds = new CopyOnWriteArrayList<>();

        private AdMobTestDeviceLoader() {
        }

        public static void addTestDeviceId(String deviceId) {
            if (deviceId != null && !testDeviceIds.contains(deviceId)) {
                testDeviceIds.add(deviceId);
            }
        }

    }

    public GAMAdapter(Context context, ActivityProvider activityProvider) {
        super(context, activityProvider);
    }

    @Override
    public String getCanonicalName() {
        return "GAM";
    }

    @Override
    public String getMarketingName() {
        return "Google Ad Manager";
    }
}
