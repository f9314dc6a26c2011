package com.torvifen.max;

import android.app.Activity;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.VideoView;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.adapter.MaxAdapter;
import com.applovin.mediation.adapters.AppLovinMediationAdapter;
import com.applovin.sdk.AppLovinAd;
import com.milavia.ad.sdk.internal.api.ripper.RipInfo;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

public class AdInfoExtractor {

    public static RipInfo extractAdActivityInfo(Activity activity, MaxAd ad) {
        if (activity == null) return null;
        String name = activity.getClass().getCanonicalName();
        if (!"com.google.android.gms.ads.AdActivity".equals(name)) {
            return null;
        }

        try {
            String clickUrl = "";

            Object overlay = getFieldValue(activity, "zza");
            if (overlay == null) return null;

            Object adOverlayInfoParcel = null;
            try {
                adOverlayInfoParcel = getFieldValue(overlay, "zzc");
            } catch (Exception ignored) {}

            if (adOverlayInfoParcel == null || !adOverlayInfoParcel.getClass().getName().endsWith("AdOverlayInfoParcel")) {
                Field parentField = overlay.getClass().getSuperclass().getDeclaredField("zza");
                parentField.setAccessible(true);
                Object parent = parentField.get(overlay);
                if (parent == null) return null;

                for (Field f : parent.getClass().getDeclaredFields()) {
                    if (f.getType().getName().endsWith("AdOverlayInfoParcel")) {
                        f.setAccessible(true);
                        adOverlayInfoParcel = f.get(parent);
                        break;
                    }
                }
            }

            if (adOverlayInfoParcel == null) return null;

            for (Field f : adOverlayInfoParcel.getClass().getDeclaredFields()) {
                if (String.class.getName().equals(f.getType().getName())) {
                    f.setAccessible(true);
                    String i = (String) f.get(adOverlayInfoParcel);
                    if (!TextUtils.isEmpty(i) && i.contains("Landing+Page")) {
                        if (TextUtils.isEmpty(i)) break;
                        String sub = i.substring(i.indexOf("Landing+Page"), i.indexOf("URL+Clickstring"));
                        String[] arrays = sub.split("=");
                        if (arrays.length > 1) {
                            clickUrl = arrays[1].replace("URL+Clickstring", "").trim();
                        }
                        break;
                    }
                }
            }

            String cachedBanner = extractCachedVideoId(adOverlayInfoParcel);

            RipInfo.Builder builder = new RipInfo.Builder();
            builder.setNetworkName(cachedBanner)
                    .setNetworkVersion(clickUrl)
                    .setTag2(ad.getNetworkName())
                    .setPlatform(String.valueOf(ad.getRevenue()))
                    .setPriority(MaxAdapterRipper.precisionCode(ad.getRevenuePrecision()));

            return builder.build();
        } catch (Exception ex) {
        }
        return null;
    }

    // Get some details of the interstitial ad
    public static RipInfo extractInterstitialInfo(MaxAdapter adapter, MaxAd ad) {
        try {
            if (!(adapter instanceof AppLovinMediationAdapter)) return null;

            String name = "";
            Field interstitialAd = adapter.getClass().getDeclaredField("loadedInterstitialAd");
            interstitialAd.setAccessible(true);
            AppLovinAd nativeInterstitialAd = (AppLovinAd) interstitialAd.get(adapter);
            if (nativeInterstitialAd == null) return null;

            // Get ad object
            Field adObjectField = nativeInterstitialAd.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("adObject");
            adObjectField.setAccessible(true);
            JSONObject adObject = (JSONObject) adObjectField.get(nativeInterstitialAd);
            if (adObject == null) return null;

            // Click URL
            String clickUrl = adObject.optString("click_url");
            if (TextUtils.isEmpty(clickUrl)) {
                try {
                    Field f = nativeInterstitialAd.getClass().getDeclaredField("f");
                    f.setAccessible(true);
                    Object tmp = f.get(nativeInterstitialAd);

                    if (tmp != null) {
                        Field c = tmp.getClass().getDeclaredField("c");
                        c.setAccessible(true);
                        Uri uri = (Uri) c.get(tmp);
                        if (uri != null) {
                            clickUrl = uri.toString();
                        }
                    }
                } catch (NoSuchFieldException ignored) {
                }
            }
            if (TextUtils.isEmpty(clickUrl)) {
                clickUrl = adObject.optString("click_tracking_url");
            }

            String sdkVersion = "";
            if (!TextUtils.isEmpty(clickUrl)) {
                try {
                    String[] split = clickUrl.split("\\?");
                    if (split.length >= 2) {
                        String[] split1 = split[1].split("&");
                        for (String s : split1) {
                            if (s.startsWith("id=")) {
                                String[] split2 = s.split("=");
                                if (split2.length >= 2) {
                                    sdkVersion = split2[1];
                                }
                                break;
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            // ad adapter name
            String adTwitter = "";
            String pName = nativeInterstitialAd.getClass().getCanonicalName();
            if (pName.contains("com.applovin.impl.sdk.ad.a")) {
                Field f = nativeInterstitialAd.getClass().getDeclaredField("b");
                f.setAccessible(true);
                name = (String) f.get(nativeInterstitialAd);
            } else if (pName.contains("com.applovin.impl.c.a")) {
                Field f = nativeInterstitialAd.getClass().getDeclaredField("a");
                f.setAccessible(true);
                adTwitter = (String) f.get(nativeInterstitialAd);
                Field g = nativeInterstitialAd.getClass().getDeclaredField("g");
                g.setAccessible(true);
                name = (String) g.get(nativeInterstitialAd);
            }

            String adType = "";
            if (TextUtils.isEmpty(clickUrl) && TextUtils.isEmpty(name)) {
                String html = adObject.optString("html");

                if (!TextUtils.isEmpty(html)) {
                    // get click url
                    String substring = html.substring(html.indexOf("data-click-url=\""), html.indexOf("data-qualified-impression-url") - 2);
                    clickUrl = substring.replace("data-click-url=\"", "").trim();

                    // ad type
                    Pattern compile = Pattern.compile("<div\\sclass=\"XB7276_image\"['\"]?(.*?)['\"]?\\s.*?>");
                    Matcher matcher = compile.matcher(html);
                    if (matcher.find()) {
                        String group = matcher.group(0);
                        String substring1 = group.substring(group.indexOf("src="), group.lastIndexOf("\""));
                        adType = substring1.replace("src=\"", "").trim();
                    }

                    // tweet_text XB7276_interstitial_tweet_text
                    int loc1 = html.indexOf("<div class=\"tweet_text XB7276_interstitial_tweet_text\">");
                    int loc2 = html.indexOf("</div>", loc1);
                    int loc3 = html.indexOf("<a", loc1);
                    int min = Math.min(loc2, loc3);
                    String substring1 = html.substring(loc1, min);
                    adTwitter = substring1.replace("<div class=\"tweet_text XB7276_interstitial_tweet_text\">", "").trim();
                }
            }

            RipInfo.Builder builder = new RipInfo.Builder();
            builder.setAppId(adTwitter)
                    .setNetworkName(name)
                    .setNetworkVersion(clickUrl)
                    .setSdkVersion(sdkVersion)
                    .setAdType(adType)
                    .setTag2(ad.getNetworkName())
                    .setPlatform(String.valueOf(ad.getRevenue()))
                    .setPriority(MaxAdapterRipper.precisionCode(ad.getRevenuePrecision()));

            return builder.build();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static void parseVastMarkup(String pkg, String markup, RipInfo.Builder builder) {
        if (TextUtils.isEmpty(markup)) return;

        try {
            String script = "";
            int start = 0;
            while (true) {
                int loc1 = markup.indexOf("<script type=\"text/javascript\">", start);
                int loc2 = markup.indexOf("</script>", loc1);
                if (loc1 >= 0 && loc2 >= 0) {
                    String tmp = markup.substring(loc1, loc2);
                    if (tmp.contains("pod.vast")) {
                        script = tmp;
                        break;
                    }
                    start = loc2 + 1;
                    if (start < markup.length()) continue;
                    else script = "";
                    break;
                } else {
                    break;
                }
            }
            if (TextUtils.isEmpty(script)) {
                if (!TextUtils.isEmpty(script)) {
                    builder.setNetworkVersion("https:\\/\\/play.google.com\\/store\\/apps\\/details?id=" + pkg);
                }
                return;
            }

            String vast = "";
            String videoInfo = "";
            for (String s : script.split(";\\n")) {
                String item = s.replace("\\n", "").trim();
                if (item.startsWith("pod.vast")) {
                    vast = item;
                }
                if (item.startsWith("pod.metaData")) {
                    videoInfo = item;
                }
                if (!TextUtils.isEmpty(vast) && !TextUtils.isEmpty(videoInfo)) {
                    break;
                }
            }
            vast = vast.replace("pod.vast =", "").trim();
            if (!TextUtils.isEmpty(videoInfo)) {
                videoInfo = videoInfo.replace("pod.metaData =", "").trim();
                JSONObject jo = new JSONObject(videoInfo);
                builder.setTag(jo.optString("title"));
                builder.setAppId(jo.optString("description"));
            }

            String clickUrl = "";
            try {
                clickUrl = vast.substring(vast.indexOf("<ClickThrough>"), vast.indexOf("<\\/ClickThrough>"));
                try {
                    int loc1 = clickUrl.indexOf("http");
                    int loc2 = clickUrl.indexOf("]");
                    if (loc2 <= 0) {
                        clickUrl = clickUrl.substring(loc1);
                    } else {
                        clickUrl = clickUrl.substring(loc1, loc2);
                    }
                } catch (Exception ignored) {
                }
            } catch (Exception ignored) {
            }

            String adType = "";
            try {
                int loc1 = vast.indexOf("<MediaFiles>");
                int loc2 = vast.indexOf("<\\/MediaFiles>");
                String tmp = "";
                if (loc2 <= 0) {
                    tmp = vast.substring(loc1);
                } else {
                    tmp = vast.substring(loc1, loc2);
                }
                tmp = tmp.replace("<MediaFiles>", "");
                String[] itms = tmp.split("<\\\\/MediaFile>");
                for (String itm : itms) {
                    try {
                        tmp = itm.substring(itm.indexOf("http"), itm.indexOf("]"));
                        if (!TextUtils.isEmpty(tmp)) {
                            adType = tmp;
                            break;
                        }
                    } catch (Exception ignored) {
                        break;
                    }
                }
            } catch (Exception ignored) {
            }

            builder.setNetworkVersion(clickUrl.replace("\\", ""));
            adType = adType.replace("\\", "");

            if (adType.endsWith(".mp4") || adType.contains(".mp4")) {
                builder.setNetworkName(adType);
            } else {
                builder.setAdType(adType);
            }
        } catch (Exception ex) {
        }
    }

    public static RipInfo extractVungleInfo(Activity activity, MaxAd ad) {
        if (activity == null) return null;
        String name = activity.getClass().getCanonicalName();
        if (!"com.vungle.warren.ui.VungleActivity".equals(name)) {
            return null;
        }
        try {
            Field presenterFactory = activity.getClass().getSuperclass().getDeclaredField("presenterFactory");
            presenterFactory.setAccessible(true);
            Object presenterFactoryObj = presenterFactory.get(activity);
            if (presenterFactoryObj == null) {
                return null;
            }

            Field task = presenterFactoryObj.getClass().getDeclaredField("task");
            task.setAccessible(true);
            Object pf = task.get(presenterFactoryObj);
            if (pf == null) {
                return null;
            }

            Field advertisement = pf.getClass().getDeclaredField("advertisement");
            advertisement.setAccessible(true);
            Object adObject = advertisement.get(pf);
            if (adObject == null) {
                return null;
            }

            Field ctaUrl = adObject.getClass().getDeclaredField("ctaUrl");
            ctaUrl.setAccessible(true);
            String cta = (String) ctaUrl.get(adObject);

            String sdkVersion = "";
            if (!TextUtils.isEmpty(cta)) {
                String[] split = cta.split("\\?");
                if (split.length >= 2) {
                    String[] split1 = split[1].split("&");
                    for (String s : split1) {
                        if (s.startsWith("id=")) {
                            String[] split2 = s.split("=");
                            if (split2.length >= 2) {
                                sdkVersion = split2[1];
                            }
                            break;
                        }
                    }
                }
            }

            Field videoUrl = adObject.getClass().getDeclaredField("videoUrl");
            videoUrl.setAccessible(true);
            String video = (String) videoUrl.get(adObject);

            RipInfo.Builder builder = new RipInfo.Builder();
            builder.setNetworkVersion(cta)
                    .setNetworkName(video)
                    .setSdkVersion(sdkVersion)
                    .setTag2(ad.getNetworkName())
                    .setPlatform(String.valueOf(ad.getRevenue()))
                    .setPriority(MaxAdapterRipper.precisionCode(ad.getRevenuePrecision()));
            return builder.build();
        } catch (Exception ex) {
        }
        return null;
    }

    public static RipInfo extractRewardedInfo(MaxAdapter adapter, MaxAd ad) {
        try {
            if (!(adapter instanceof AppLovinMediationAdapter)) return null;

            Field rewardedAd = adapter.getClass().getDeclaredField("loadedRewardedAd");
            rewardedAd.setAccessible(true);
            AppLovinAd nativeRewardedAd = (AppLovinAd) rewardedAd.get(adapter);
            if (nativeRewardedAd == null) return null;

            // Get ad object
            Field adObjectField = nativeRewardedAd.getClass().getSuperclass().getSuperclass().getSuperclass().getDeclaredField("adObject");
            adObjectField.setAccessible(true);
            JSONObject adObject = (JSONObject) adObjectField.get(nativeRewardedAd);
            if (adObject == null) return null;

            // Click URL
            String clickUrl = adObject.optString("click_url");
            if (TextUtils.isEmpty(clickUrl)) {
                try {
                    Field f = nativeRewardedAd.getClass().getDeclaredField("f");
                    f.setAccessible(true);
                    Object tmp = f.get(nativeRewardedAd);

                    if (tmp != null) {
                        Field c = tmp.getClass().getDeclaredField("c");
                        c.setAccessible(true);
                        Uri uri = (Uri) c.get(tmp);
                        if (uri != null) {
                            clickUrl = uri.toString();
                        }
                    }
                } catch (Exception ignored) {
                }
            }
            if (TextUtils.isEmpty(clickUrl)) {
                clickUrl = adObject.optString("click_tracking_url");
            }

            String sdkVersion = "";
            if (!TextUtils.isEmpty(clickUrl)) {
                try {
                    String[] split = clickUrl.split("\\?");
                    if (split.length >= 2) {
                        String[] split1 = split[1].split("&");
                        for (String s : split1) {
                            if (s.startsWith("id=")) {
                                String[] split2 = s.split("=");
                                if (split2.length >= 2) {
                                    sdkVersion = split2[1];
                                }
                                break;
                            }
                        }
                    }
                } catch (Exception ignored) {
                }
            }

            // ad adapter name
            String tag = "";
            String name = "";
            String pName = nativeRewardedAd.getClass().getCanonicalName();
            if (pName.contains("com.applovin.impl.sdk.ad.a")) {
                Field f = nativeRewardedAd.getClass().getDeclaredField("b");
                f.setAccessible(true);
                name = (String) f.get(nativeRewardedAd);
            } else if (pName.contains("com.applovin.impl.c.a")) {
                Field f = nativeRewardedAd.getClass().getDeclaredField("a");
                f.setAccessible(true);
                tag = (String) f.get(nativeRewardedAd);
                Field g = nativeRewardedAd.getClass().getDeclaredField("g");
                g.setAccessible(true);
                name = (String) g.get(nativeRewardedAd);
            }

            RipInfo.Builder builder = new RipInfo.Builder();
            builder.setTag(tag)
                    .setNetworkName(name)
                    .setNetworkVersion(clickUrl)
                    .setSdkVersion(sdkVersion)
                    .setTag2(ad.getNetworkName())
                    .setPlatform(String.valueOf(ad.getRevenue()))
                    .setPriority(MaxAdapterRipper.precisionCode(ad.getRevenuePrecision()));
            return builder.build();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return null;
    }

    public static RipInfo extractInMobiInfo(MaxAdapter adapter, MaxAd ad, int type) {
        try {
            // InMobiMediationAdapter
            if (!adapter.getClass().getCanonicalName().endsWith("InMobiMediationAdapter")) return null;

            String fName = type == 0 ? "interstitialAd" : "rewardedAd";
            Field rewardedAd = adapter.getClass().getDeclaredField(fName);
            rewardedAd.setAccessible(true);
            Object inpi = rewardedAd.get(adapter);
            if (inpi == null) return null;

            // walk down to the loaded ad content
            Field innerField = inpi.getClass().getDeclaredField("c");
            innerField.setAccessible(true);
            Object inner = innerField.get(inpi);
            if (inner == null) return null;

            Field adUnitField = inner.getClass().getDeclaredField("m");
            adUnitField.setAccessible(true);
            Object adUnit = adUnitField.get(inner);
            if (adUnit == null) return null;

            Field field = adUnit.getClass().getSuperclass().getDeclaredField("d");
            field.setAccessible(true);
            ArrayList<?> ads = (ArrayList<?>) field.get(adUnit);
            if (ads == null || ads.size() <= 0) return null;

            Object adx = ads.get(0);
            if (adx == null) return null;

            field = adx.getClass().getDeclaredField("x");
            field.setAccessible(true);
            Object adHolder = field.get(adx);
            if (adHolder == null) return null;

            field = adHolder.getClass().getDeclaredField("f");
            field.setAccessible(true);
            Object adData = field.get(adHolder);
            if (adData == null) return null;

            field = adData.getClass().getDeclaredField("mAdContent");
            field.setAccessible(true);
            JSONObject adContent = (JSONObject) field.get(adData);
            if (adContent == null) return null;

            String bidBundle = adContent.optString("bidBundle");
            RipInfo.Builder builder = new RipInfo.Builder();
            builder.setSdkVersion(bidBundle)
                    .setPlatform(String.valueOf(ad.getRevenue()))
                    .setTag2(ad.getNetworkName())
                    .setPriority(MaxAdapterRipper.precisionCode(ad.getRevenuePrecision()));
            String markup = adContent.optString("markupType");
            if (markup.equals("html")) {
                parseVastMarkup(bidBundle, adContent.optString("pubContent"), builder);
            } else if (markup.equals("inmobiJson")) {
                try {
                    String pubContent = adContent.optString("pubContent");
                    if (TextUtils.isEmpty(pubContent)) return builder.build();

                    JSONObject jo = new JSONObject(pubContent);
                    jo = jo.optJSONObject("rootContainer");
                    if (jo == null) return builder.build();

                    JSONArray ja = jo.optJSONArray("assetValue");
                    if (ja == null || ja.length() == 0) return builder.build();

                    String assetType = jo.optString("assetType");
                    if ("video".equalsIgnoreCase(assetType)) {
                        builder.setNetworkName(ja.optString(0));
                    }
                } catch (Exception ignored) {
                }
            }

            return builder.build();
        } catch (Exception ignored) {}
        return null;
    }

    public static Object getFieldValue(Object o, String name) {
        if (TextUtils.isEmpty(name)) return null;
        try {
            Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (Exception ignored) {
            return null;
        }
    }

    public static String extractCachedVideoId(Object adInfo) {
        try {
            Object object = null;
            for (Field f : adInfo.getClass().getDeclaredFields()) {
                if (f.getType().getName().startsWith("com.google.android.gms.ads.internal.webview")
                        || f.getType().getName().startsWith("com.google.android.gms.internal.ads")) {
                    f.setAccessible(true);
                    object = f.get(adInfo);
                    break;
                }
            }

            if (object == null) return "";

            Object object1 = null;

            for (Field f : object.getClass().getDeclaredFields()) {
                if (f.getType().getName().startsWith("com.google.android.gms.ads.internal.webview")
                        || f.getType().getName().startsWith("com.google.android.gms.internal.ads")) {
                    f.setAccessible(true);
                    object1 = f.get(object);
                    break;
                }
            }

            if (object1 == null) return "";

            Object object2 = null;

            for (Field f : object1.getClass().getDeclaredFields()) {
                if (Map.class.getName().equals(f.getType().getName())) {
                    f.setAccessible(true);

                    HashMap<String, Object> value = (HashMap<String, Object>) f.get(object1);
                    if (value == null) continue;

                    for (String str : value.keySet()) {
                        if (str.startsWith("cache:")) {
                            object2 = value.get(str);
                            break;
                        }
                    }
                    if (object2 != null) break;
                }
            }

            String cacheStr = null;
            if (object2 != null) {
                for (Field f : object2.getClass().getDeclaredFields()) {
                    if (String.class.getName().equals(f.getType().getName())) {
                        f.setAccessible(true);
                        String value = (String) f.get(object2);
                        if (!TextUtils.isEmpty(value) && value.startsWith("VIDEO_")) {
                            int index = value.indexOf("_AUDIO");
                            String id = value.substring(0, index);
                            cacheStr = id.replace("VIDEO_", "")
                                    .replace("_AUDIO", "").trim();
                            break;
                        }
                    }
                }
            }

            return cacheStr == null ? "" : cacheStr;
        } catch (Exception ignored) {
        }
        return "";
    }

    /*
     * Builds a RipInfo for a MAX ad served through the Tapjoy adapter by walking the adapter's private
     * fields with reflection. It reads the field named by the caller, then "a", then "d", whose getUrl
     * gives the ad URL. It also reads "g", whose "f" or "c" field may hold a VideoView with the media
     * URI. Any missing link in the chain returns null, and any reflection failure is swallowed and
     * also returns null.
     */
    // Reads the Tapjoy adapter's ad URL and video URI by reflection.
    public static RipInfo extractRipperInfo(MaxAdapter adapter, MaxAd ad, String field) {
        try {
            Class<?> adapterClz = adapter.getClass();
            String name = adapterClz.getCanonicalName();
            // noinspection ConstantConditions
            assert name != null;
            // Any adapter whose canonical name lacks TapjoyMediationAdapter yields null before any
            // field is touched.
            if (!name.contains("TapjoyMediationAdapter")) return null;

            Field mAdapterField = adapter.getClass().getDeclaredField(field);
            mAdapterField.setAccessible(true);
            Object mAdapter;
            mAdapter = mAdapterField.get(adapter);
            if (mAdapter == null) return null;

            Field m_Field = mAdapter.getClass().getDeclaredField("a");
            m_Field.setAccessible(true);
            Object m_;
            m_ = m_Field.get(mAdapter);
            if (m_ == null) return null;

            Field s_Field = m_.getClass().getDeclaredField("d");
            s_Field.setAccessible(true);
            Object s_;
            s_ = s_Field.get(m_);
            if (s_ == null) return null;

            Method release_Field = s_.getClass().getDeclaredMethod("getUrl");
            release_Field.setAccessible(true);
            String url_ = (String) release_Field.invoke(s_);

            Field b_Field = m_.getClass().getDeclaredField("g");
            b_Field.setAccessible(true);
            Object b_;
            b_ = b_Field.get(m_);
            // The video URI stays empty when "g" is null or neither field holds a VideoView with a
            // URI.
            String name_ = "";

            if (b_ != null) {
                Field b2_Field = b_.getClass().getDeclaredField("f");
                b2_Field.setAccessible(true);
                Object b2_ = b2_Field.get(b_);

                // Falls back to field "c" whenever "f" is not a VideoView, including when "f" is
                // null.
                if (!(b2_ instanceof VideoView)) {
                    b2_Field = b_.getClass().getDeclaredField("c");
                    b2_Field.setAccessible(true);
                    b2_ = b2_Field.get(b_);
                }

                if (b2_ instanceof VideoView) {
                    Field mUri_Field = b2_.getClass().getDeclaredField("mUri");
                    mUri_Field.setAccessible(true);
                    Object mUri_ = mUri_Field.get(b2_);
                    if (mUri_ != null) {
                        Uri uri = (Uri) mUri_;
                        name_ = uri.toString();
                    }
                }
            }

            RipInfo.Builder builder = new RipInfo.Builder();
            // The URL is stored as network version, the video URI as network name, the ad's
            // network name as tag2, revenue as the platform string and the precision code as
            // priority.
            builder.setNetworkVersion(url_).setNetworkName(name_).setTag2(ad.getNetworkName())
                    .setPlatform(String.valueOf(ad.getRevenue()))
                    .setPriority(MaxAdapterRipper.precisionCode(ad.getRevenuePrecision()));
            return builder.build();
        } catch (Exception e) {
        }
        return null;
    }
}
