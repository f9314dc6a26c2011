/*
 * Loads one Mintegral native ad per request and turns it into a view. loadWithConfig builds an
 * MBNativeHandler whose listener wraps the first returned campaign, together with that handler, in
 * a NativeAdHolder and reports it through onLoaded. That holder is the data later passed to
 * createAd, showAdOnView and release. Showing registers the holder with adHelper, which the load
 * listener and VideoClickListener then notify of clicks and impressions.
 */
package com.torvifen.osMintegral;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.milavia.ad.sdk.AdContext;
import com.milavia.ad.sdk.AdLoader2;
import com.milavia.ad.sdk.AdRequest2;
import com.milavia.ad.sdk.channel.osmintegral.OsmIntegralAd;
import com.milavia.ad.sdk.channel.osmintegral.model.OsmIntegralNativeAd;
import com.milavia.ad.sdk.internal.api.AdRequestTracker;
import com.milavia.ad.sdk.internal.api.NativeAdWrapper;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig.ConfigEntry;
import com.milavia.ad.sdk.internal.api.utils.DensityUtils;
import com.milavia.ad.sdk.internal.api.utils.ImageLoader;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.Campaign;
import com.mbridge.msdk.out.Frame;
import com.mbridge.msdk.out.MBNativeHandler;
import com.mbridge.msdk.out.NativeListener;
import com.mbridge.msdk.widget.MBAdChoice;
import com.torvifen.osmintegral.R;

import java.util.List;
import java.util.Map;

public class NativeAdAdapter extends MintegralBaseAd {

    /**
     * NativeAdRenderer and VideoClickListener reach this through the adapter, so every show path
     * and the load listener report to one tracker keyed by NativeAdHolder.
     */
    public final AdRequestTracker<NativeAdHolder, NativeListener.NativeAdListener> adHelper = new AdRequestTracker<>(this);


    @Override
    public void release(Object data) {
        // Null data does nothing; otherwise the holder leaves the tracker before its handler is
        // released.
        NativeAdHolder holder = (NativeAdHolder) data;
        if (holder != null) {
            adHelper.remove(holder);
            holder.handler.release();
        }
    }

    @Override
    public AdLoader2 createAd(Context context, String placementId, Object data) {
        NativeAdHolder holder = (NativeAdHolder) data;
        // The wrapper gets the holder as data and a renderer bound to this adapter, so rendering
        // goes back through createAdView and adHelper.
        OsmIntegralNativeAd nativeAd = new OsmIntegralNativeAd(context, holder.campaign);
        return new NativeAdWrapper<>(AdLoader2.Callback.NATIVE, holder, nativeAd, new NativeAdRenderer(this, this, nativeAd, context));
    }

    @Override
    public boolean showAdOnView(Activity activity, ViewGroup container, String placementId, Object data) {
        NativeAdHolder holder = (NativeAdHolder) data;
        // Registration comes before the checks, so the holder is already tracked when
        // failWithMessage reports a null container or a campaign with neither image nor video.
        adHelper.register(holder, placementId, pidConfig, null, null);
        String errorMessage = null;
        if (container == null) {
            errorMessage = "View Null";
        } else {
            View view = createAdView(activity, holder);
            if (view == null) {
                errorMessage = "bad type";
            } else {
                container.removeAllViews();
                container.addView(view);
                return true;
            }
        }
        failWithMessage(holder, errorMessage);
        return false;
    }

    /**
     * Returns null when the holder has no campaign or the campaign has neither an image URL nor a
     * positive video length; an image URL takes precedence, so a campaign with both gets the image
     * layout.
     */
    public final View createAdView(Context context, NativeAdHolder holder) {
        Campaign ad = holder.campaign;
        if (ad == null) {
            return null;
        }
        View adView = null;
        if (!TextUtils.isEmpty(ad.getImageUrl())) {
            // 大图模式
            adView = LayoutInflater.from(context).inflate(R.layout.native_image_ad, null);
            ImageView imageView = adView.findViewById(R.id.ad_image);
            TextView title = adView.findViewById(R.id.ad_title);
            MBAdChoice adChoice = adView.findViewById(R.id.ad_choice);

            // The ad-choice view is resized to the dimensions the campaign reports before the
            // campaign is attached to it.
            int height = ad.getAdchoiceSizeHeight();
            int width = ad.getAdchoiceSizeWidth();
            ViewGroup.LayoutParams params = adChoice.getLayoutParams();
            params.width = width;
            params.height = height;
            adChoice.setLayoutParams(params);
            adChoice.setCampaign(ad);

            title.setText(ad.getAppName());
            ImageLoader.getInstance().loadImageFromContext(context, ad.getImageUrl(), imageView);
        } else if (ad.getVideoLength() > 0) {
            // 视频广告
            adView = LayoutInflater.from(context).inflate(R.layout.native_video_ad, null);
            MBMediaView mbMediaView = adView.findViewById(R.id.ad_media_view);
            ImageView imageView = adView.findViewById(R.id.ad_icon);
            TextView title = adView.findViewById(R.id.ad_title);
            TextView subTitle = adView.findViewById(R.id.ad_desc);
            TextView callToAction = adView.findViewById(R.id.ad_call_to_action);
            MBAdChoice adChoice = adView.findViewById(R.id.video_ad_choice);

            mbMediaView.setNativeAd(ad);
            title.setText(ad.getAppName());
            subTitle.setText(ad.getAppDesc());
            callToAction.setText(ad.getAdCall());
            adChoice.setCampaign(ad);
            if (!TextUtils.isEmpty(ad.getIconUrl())) {
                ImageLoader.getInstance().loadImageFromContext(context, ad.getIconUrl(), imageView);
            }
            // Clicks inside the media view reach adHelper through VideoClickListener with this
            // holder.
            mbMediaView.setOnMediaViewListener(new VideoClickListener(this, holder));
        }
        if (adView != null) {
            // For either layout the whole inflated root is registered with the handler that loaded
            // the campaign.
            holder.handler.registerView(adView, ad);
        }
        return adView;
    }

    public NativeAdAdapter(ConfigEntry entry, String placementId, String unitId) {
        super(AdContext.create(entry, AdContext.AdFormat.NATIVE), entry, placementId, unitId);
    }

    @Override
    public void loadWithConfig(Context context, AdRequest2 request, OsmIntegralAd osmIntegralAd) {
        int widthDp = request.getWidth();
        int heightDp = request.getHeight();
        // With neither width nor height requested, the video width falls back to 720 px and the
        // height stays 0; otherwise both dp values are converted, e.g. 0 by 200 dp gives dpToPx(0)
        // by dpToPx(200).
        int width = widthDp == 0 && heightDp == 0 ? 720 : DensityUtils.dpToPx(widthDp);
        // without a requested size the height is passed on unconverted
        int height = widthDp == 0 && heightDp == 0 ? heightDp : DensityUtils.dpToPx(heightDp);
        Map<String, Object> properties = MBNativeHandler.getNativeProperties(placementId, adUnitKey);
        properties.put("ad_num", 1);
        properties.put("native_video_width", width);
        properties.put("native_video_height", height);
        properties.put("videoSupport", true);
        // The handler uses the application context, and the final local is captured by the
        // listener so each holder carries the handler that produced it.
        final MBNativeHandler handler = new MBNativeHandler(properties, context.getApplicationContext());
        handler.setAdListener(new NativeListener.NativeAdListener() {
            // Stays null until the first non-empty load, so clicks and impressions that arrive
            // earlier are dropped and a later onAdLoaded reports no second holder.
            private NativeAdHolder holder;

            @Override
            public void onAdLoaded(List<Campaign> list, int i) {
                // A null or empty list, or a null first entry, is reported as a load failure.
                if (list != null && list.size() != 0 && list.get(0) != null) {
                    if (holder == null) {
                        holder = new NativeAdHolder(handler, list.get(0), i);
                        dispatchShow(holder);
                    }
                } else {
                    failWith("ad null");
                }
            }

            @Override
            public void onAdLoadError(String reason) {
                failWith(reason);
            }

            @Override
            public void onAdClick(Campaign campaign) {
                if (holder != null) {
                    adHelper.onLoaded(holder);
                }
            }

            @Override
            public void onAdFramesLoaded(List<Frame> list) {
            }

            @Override
            public void onLoggingImpression(int i) {
                if (holder != null) {
                    adHelper.onShown(holder);
                }
            }
        });
        handler.load();
    }
}
