package com.torvifen.pangle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.openadsdk.api.nativeAd.PAGImageItem;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAd;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdData;
import com.bytedance.sdk.openadsdk.api.nativeAd.PAGNativeAdInteractionListener;
import com.milavia.ad.sdk.AdCallback;
import com.milavia.ad.sdk.AdLoader2;
import com.milavia.ad.sdk.SimpleAdBase;
import com.milavia.ad.sdk.channel.pg.model.PangleNativeAdModel;
import com.milavia.ad.sdk.internal.api.NativeAdWrapper;
import com.milavia.ad.sdk.internal.api.config.RemoteConfig;
import com.torvifen.ConfigStreams;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/** A Pangle native ad goes through NativeAdWrapper and the view loader into its layout and template container. */
@RunWith(RobolectricTestRunner.class)
public class PangleNativeAdapterTest {

    @Test
    public void nativeAdIsRenderedIntoTheTemplateContainer() throws Exception {
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        byte[] bytes = ConfigStreams.bytes(out -> {
            ConfigStreams.network(out, "pg", "5001", 1);
            ConfigStreams.unit(out, 9, "p-native", "pgNative", 30, 10.0, false);
        });
        RemoteConfig.ConfigEntry entry = new RemoteConfig(0, ConfigStreams.in(bytes)).entries.iterator().next();
        PangleNativeAdapter adapter = new PangleNativeAdapter(entry);

        final View media = new View(activity);
        final PAGNativeAdData data = new PAGNativeAdData() {
            public String getTitle() { return "Fresh fruit"; }
            public String getDescription() { return "Match three"; }
            public String getButtonText() { return "Play"; }
            public PAGImageItem getIcon() { return null; }
            public View getMediaView() { return media; }
            public View getAdLogoView() { return null; }
        };
        final List<View> registered = new ArrayList<>();
        PAGNativeAd ad = new PAGNativeAd() {
            @Override
            public PAGNativeAdData getNativeAdData() {
                return data;
            }

            @Override
            public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                                   View dislikeView, PAGNativeAdInteractionListener listener) {
                registered.addAll(creativeViews);
            }
        };

        AdLoader2 loaded = adapter.createAd(activity, "native", ad);
        assertSame(data, ((PangleNativeAdModel) loaded.getModel()).nativeAdData);

        final FrameLayout frame = new FrameLayout(activity);
        final boolean[] shown = {false};
        SimpleAdBase template = new SimpleAdBase() {
            @Override
            public ViewGroup getContainer() {
                return frame;
            }

            @Override
            public void show() {
                shown[0] = true;
            }
        };
        loaded.show(activity, template, "native", new AdCallback() {
            public void onAdShown(String slotId, String adType, String source) { }
            public void onAdClicked(String slotId, String adType, String source) { }
            public void onAdClosed(String slotId) { }
            public void onAdRewarded(String slotId, String adType, String source) { }
            public void onAdFailed(String slotId) { throw new AssertionError("not filtered"); }
        });

        assertTrue(shown[0]);
        View view = ((NativeAdWrapper<?, ?>) loaded).getView();
        assertEquals("Fresh fruit", ((TextView) view.findViewById(R.id.titleText)).getText().toString());
        assertEquals("Match three", ((TextView) view.findViewById(R.id.descriptionText)).getText().toString());
        Button cta = view.findViewById(R.id.ctaButton);
        assertEquals("Play", cta.getText().toString());
        assertSame(media, ((ViewGroup) view.findViewById(R.id.mediaContainer)).getChildAt(0));
        assertEquals(1, registered.size());
        assertSame(cta, registered.get(0));
        assertSame(view, adapter.adViews.get(ad));
    }
}
