package com.torvifen.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.gms.ads.OnPaidEventListener;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import com.milavia.ad.sdk.AdLoader2;
import com.milavia.ad.sdk.channel.adx.model.AdxNativeAdModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The Ad Manager template inflates its inner layout and binds a native ad's assets. */
@RunWith(RobolectricTestRunner.class)
public class TemplateViewTest {

    @Test
    public void mediumTemplateBindsTheAd() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeAd ad = new NativeAd() {
            public String getHeadline() { return "Crush it"; }
            public String getBody() { return "Match fruit"; }
            public String getCallToAction() { return "Install"; }
            public String getStore() { return "Store"; }
            public String getAdvertiser() { return null; }
            public Double getStarRating() { return 4.5; }
            public Image getIcon() { return null; }
            public void setOnPaidEventListener(OnPaidEventListener listener) { }
            public void destroy() { }
        };
        View root = new ErrorWrapper(entry()).inflateNativeView(activity, ad);
        TemplateView template = root.findViewById(R.id.template_view);
        assertEquals("Crush it", ((TextView) template.findViewById(R.id.primary)).getText().toString());
        assertEquals("Install", ((TextView) template.findViewById(R.id.cta)).getText().toString());
        assertEquals("Match fruit", ((TextView) template.findViewById(R.id.body)).getText().toString());
        // A star rating replaces the store line.
        assertEquals(View.GONE, template.findViewById(R.id.secondary).getVisibility());
        assertEquals(4.5f, ((RatingBar) template.findViewById(R.id.rating_bar)).getRating(), 0.01f);
        assertSame(ad, template.getNativeAdView().nativeAd);
    }

    @Test
    public void adxModelBuildsItsViewForTheAdItWasMadeWith() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        NativeAd ad = new NativeAd() {
            public String getHeadline() { return "Crush it"; }
            public String getBody() { return null; }
            public String getCallToAction() { return null; }
            public String getStore() { return null; }
            public String getAdvertiser() { return null; }
            public Double getStarRating() { return null; }
            public Image getIcon() { return null; }
            public void setOnPaidEventListener(OnPaidEventListener listener) { }
            public void destroy() { }
        };
        AdLoader2 loaded = new ErrorWrapper(entry()).createAd(activity, "native", ad);
        NativeAdView view = new NativeAdView(activity);
        AdxNativeAdModel model = new AdxNativeAdModel(loaded) {
            public NativeAdView buildNativeAdView(NativeAd nativeAd) { return nativeAd == ad ? view : null; }
            public ViewGroup getContainer() { return view; }
        };
        assertSame(view, model.getNativeView());
    }

    private static com.milavia.ad.sdk.internal.api.config.RemoteConfig.ConfigEntry entry() {
        try {
            byte[] bytes = com.torvifen.ConfigStreams.bytes(out -> {
                com.torvifen.ConfigStreams.network(out, "adx", "ca-app", 1);
                com.torvifen.ConfigStreams.unit(out, 5, "/1/native", "adxNativeUnified", 30, 10.0, false);
            });
            return new com.milavia.ad.sdk.internal.api.config.RemoteConfig(0, com.torvifen.ConfigStreams.in(bytes))
                    .entries.iterator().next();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
