package com.torvifen.max;

import android.text.TextUtils;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.adapter.MaxAdapter;
import com.milavia.ad.sdk.internal.api.ripper.RipInfo;

import java.lang.reflect.Field;
import java.util.List;

public class MaxAdInfoExtractor {
    /**
     * Reads field b of obj, then fields r, q, K, w and k of that inner object. Returns null when
     * the inner object is null or any reflection step fails.
     */
    public static RipInfo buildInfoFromAd(MaxAd ad, Object obj) {
        try {
            Field field = obj.getClass().getDeclaredField("b");
            field.setAccessible(true);
            Object innerAd = field.get(obj);
            if (innerAd == null) {
                return null;
            }
            // getDeclaredField only sees fields declared on the exact runtime class and not on its
            // superclasses, so an inner object of another class makes this throw and the method
            // return null.
            Field field1 = innerAd.getClass().getDeclaredField("r");
            field1.setAccessible(true);
            String tag = (String) field1.get(innerAd);
            field1 = innerAd.getClass().getDeclaredField("q");
            field1.setAccessible(true);
            String appId = (String) field1.get(innerAd);

            field1 = innerAd.getClass().getDeclaredField("K");
            field1.setAccessible(true);
            Object data = field1.get(innerAd);
            // Stays empty when K is null, and both version strings below stay empty when w is
            // null.
            String network = "";
            if (data != null) {
                field1 = data.getClass().getDeclaredField("g");
                field1.setAccessible(true);
                network = (String) field1.get(data);
            }

            field1 = innerAd.getClass().getDeclaredField("w");
            field1.setAccessible(true);
            Object app = field1.get(innerAd);
            String sdkVersion = "";
            String networkVersion = "";
            if (app != null) {
                field1 = app.getClass().getDeclaredField("c");
                field1.setAccessible(true);
                sdkVersion = (String) field1.get(app);
                field1 = app.getClass().getDeclaredField("a");
                field1.setAccessible(true);
                networkVersion = (String) field1.get(app);
            }
            RipInfo.Builder builder = new RipInfo.Builder();
            // Has its own try so that a failed lookup of k only leaves networkVersion as it was,
            // instead of discarding the whole result.
            try {
                if (TextUtils.isEmpty(networkVersion)) {
                    field1 = innerAd.getClass().getDeclaredField("k");
                    field1.setAccessible(true);
                    networkVersion = (String) field1.get(innerAd);
                }
            } catch (Exception e) {
                //ignore
            }
            // Revenue is passed as text through String.valueOf, so 0.0012 becomes "0.0012". The ad
            // type is always empty.
            builder.setTag(tag).setAppId(appId).setNetworkVersion(networkVersion).setNetworkName(network).setSdkVersion(sdkVersion).setAdType("")
                    .setPlatform(String.valueOf(ad.getRevenue())).setTag2(ad.getNetworkName()).setPriority(MaxAdapterRipper.precisionCode(ad.getRevenuePrecision()));
            return builder.build();
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A type of 0 selects the interstitial field and any other value selects the rewarded one.
     * Every other adapter class yields null.
     */
    public static RipInfo buildInfoFromAdapter(MaxAdapter maxAdapter, MaxAd ad, int type) {
        try {

            String adapterClassName = maxAdapter.getClass().getCanonicalName();
            assert adapterClassName != null;

            if(adapterClassName.contains("ByteDanceMediationAdapter")) {
                String fieldName = "";
                if (type == 0) {
                    fieldName = "interstitialAd";
                } else {
                    fieldName = "rewardedAd";
                }

                Field field = maxAdapter.getClass().getDeclaredField(fieldName);
                field.setAccessible(true);
                // obj1 may be null here. Both builders then throw on obj.getClass() inside their
                // own try and return null.
                Object obj1 = field.get(maxAdapter);
                // This adapter version keeps its ads in a list
                if(maxAdapter.getSdkVersion().equals("5.4.0.8")) {
                    return buildInfoFromAdList(ad, obj1);
                }

                return buildInfoFromAd(ad, obj1);
            }

        } catch (Exception e) {
            //ignore
        }

        // Reached for non-matching adapters and for any exception, including a null from
        // getSdkVersion before equals.
        return null;
    }

    /**
     * Same extraction as buildInfoFromAd, except that the ad fields come from the first element of
     * list d on the inner object, and the network object sits in field J instead of K.
     */
    public static RipInfo buildInfoFromAdList(MaxAd ad, Object obj) {
        try {
            Field field = obj.getClass().getDeclaredField("b");
            field.setAccessible(true);
            Object innerAd = field.get(obj);
            if (innerAd == null) {
                return null;
            }


            field = innerAd.getClass().getDeclaredField("d");
            field.setAccessible(true);
            List<Object> adList = (List<Object>) field.get(innerAd);

            // A null or empty list, or a null first element, gives null instead of a partial
            // result. Only index 0 is read, so later entries are ignored.
            if (adList == null || adList.isEmpty()) {
                return null;
            }

            Object firstAd = adList.get(0);

            if (firstAd == null) {
                return null;
            }

            field = firstAd.getClass().getDeclaredField("r");
            field.setAccessible(true);
            String tag = (String) field.get(firstAd);
            field = firstAd.getClass().getDeclaredField("q");
            field.setAccessible(true);
            String appId = (String) field.get(firstAd);

            field = firstAd.getClass().getDeclaredField("J");
            field.setAccessible(true);
            Object data = field.get(firstAd);
            String network = "";
            if (data != null) {
                field = data.getClass().getDeclaredField("g");
                field.setAccessible(true);
                network = (String) field.get(data);
            }

            field = firstAd.getClass().getDeclaredField("w");
            field.setAccessible(true);
            Object app = field.get(firstAd);
            String sdkVersion = "";
            String networkVersion = "";
            if (app != null) {
                field = app.getClass().getDeclaredField("c");
                field.setAccessible(true);
                sdkVersion = (String) field.get(app);
                field = app.getClass().getDeclaredField("a");
                field.setAccessible(true);
                networkVersion = (String) field.get(app);

                field = app.getClass().getDeclaredField("b");
                field.setAccessible(true);
                String packageName = (String) field.get(app);
                // A non-empty b on the w object replaces the tag read from r, while a null or
                // empty b keeps r.
                if (!TextUtils.isEmpty(packageName)) {
                    tag = packageName;
                }


            }
            RipInfo.Builder builder = new RipInfo.Builder();
            try {
                // This fallback reads m from the J object, not from the ad. When J was null the
                // lookup throws, the inner catch swallows it, and networkVersion stays empty.
                if (TextUtils.isEmpty(networkVersion)) {
                    field = data.getClass().getDeclaredField("m");
                    field.setAccessible(true);
                    networkVersion = (String) field.get(data);
                }
            } catch (Exception e) {
                //ignore
            }
            builder.setTag(tag).setAppId(appId).setNetworkVersion(networkVersion).setNetworkName(network).setSdkVersion(sdkVersion).setAdType("")
                    .setPlatform(String.valueOf(ad.getRevenue())).setTag2(ad.getNetworkName()).setPriority(MaxAdapterRipper.precisionCode(ad.getRevenuePrecision()));
            return builder.build();
        } catch (Exception e) {
            return null;
        }
    }
}
