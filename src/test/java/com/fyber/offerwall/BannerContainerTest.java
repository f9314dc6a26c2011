package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;
import com.fyber.fairbid.ads.banner.BannerOptions;
import com.fyber.fairbid.ads.banner.internal.BannerView;
import com.fyber.fairbid.ads.banner.internal.InternalBannerOptions;
import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ContextReference;
import com.fyber.fairbid.mediation.request.MediationRequest;
import java.lang.reflect.Proxy;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/** The banner containers place a placement's banner view on screen and take it off again. */
@RunWith(RobolectricTestRunner.class)
public class BannerContainerTest {
    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void userContainerHostsTheBannerUntilTheNextLoad() {
        FrameLayout userView = new FrameLayout(activity);
        FrameLayout oldParent = new FrameLayout(activity);
        InternalBannerOptions options = new InternalBannerOptions();
        options.setContainer(userView);
        BannerView banner = bannerView(options);
        oldParent.addView(banner);
        BannerContainer container = new BannerContainer(userView);

        container.onBannerLoaded(banner);
        assertNull(banner.getParent());
        container.onBannerExpanded(banner, activity);
        assertSame(userView, banner.getParent());
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) banner.getLayoutParams();
        assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, params.width);
        assertEquals(Gravity.CENTER_HORIZONTAL, params.gravity);
    }

    @Test
    public void directPopupAddsTheBannerToTheActivityAtItsPosition() {
        InternalBannerOptions options = new InternalBannerOptions();
        options.setPosition(Gravity.TOP);
        BannerView banner = bannerView(options);
        DirectPopupContainer container = new DirectPopupContainer(options);

        container.onBannerExpanded(banner, activity);
        assertTrue(banner.getParent() instanceof ViewGroup);
        assertEquals(Gravity.TOP | Gravity.CENTER_HORIZONTAL, ((FrameLayout.LayoutParams) banner.getLayoutParams()).gravity);

        container.onBannerLoaded(banner);
        assertNull(banner.getParent());
    }

    @Test
    public void popupShowsThePendingBannerAndDismissesItOnTheNextLoad() {
        BannerView banner = bannerView(new InternalBannerOptions());
        RecordingController controller = new RecordingController();
        PopupBannerContainer container = new PopupBannerContainer(new InternalBannerOptions(), new ScreenUtils(activity), controller);

        container.onBannerExpanded(banner, activity);
        container.onBannerClicked(banner);
        PopupWindow popup = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertSame(banner, popup.getContentView());

        container.onBannerLoaded(banner);
        assertFalse(popup.isShowing());
        assertTrue(controller.hidden.isEmpty());
    }

    @Test
    public void popupOnAFinishingActivityHandsTheBannerBackToTheController() {
        BannerView banner = bannerView(new InternalBannerOptions());
        RecordingController controller = new RecordingController();
        PopupBannerContainer container = new PopupBannerContainer(new InternalBannerOptions(), new ScreenUtils(activity), controller);
        activity.finish();

        container.onBannerExpanded(banner, activity);
        container.onBannerClicked(banner);
        assertEquals(List.of(7), controller.hidden);
    }

    /** A placement's banner view as BannerController makes it; its mediation side never answers. */
    private BannerView bannerView(InternalBannerOptions options) {
        MediationRequest request = new MediationRequest(Constants.AdType.BANNER, 7);
        request.setInternalBannerOptions(options);
        ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1);
        MediationStarter starter = (mediationRequest, onDisplayed, onFailed, onActivityPrimed) -> { };
        MediationEventListener reporter = (MediationEventListener) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{MediationEventListener.class}, (proxy, method, args) -> null);
        ContextReference contextReference = new ContextReference(activity);
        CallbackExecutor mainThread = new CallbackExecutor();
        BannerController controller = new BannerController(new AdEvents(), reporter, executor, mainThread,
                new ScreenUtils(activity), starter, contextReference);
        return new BannerView(activity, 7, request, controller, executor, mainThread, starter, reporter, contextReference);
    }

    private static final class RecordingController implements BannerEventListener {
        final List<Integer> hidden = new ArrayList<>();

        @Override
        public void onBannerLoadRequested(BannerOptions bannerOptions, Activity activity, int placementId) {
        }

        @Override
        public void onBannerRetry(int placementId) {
        }

        @Override
        public void onBannerShowRequested(Activity activity, MediationRequest mediationRequest) {
        }

        @Override
        public void onBannerSizeChanged(int placementId) {
        }

        @Override
        public void onBannerVisibilityChanged(int placementId) {
            hidden.add(placementId);
        }
    }
}
