package com.fyber.offerwall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Fragment;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.fyber.fairbid.internal.Constants;
import com.fyber.fairbid.internal.ContextReference;
import com.fyber.fairbid.internal.ServiceLocator;
import com.fyber.fairbid.internal.TrackingIDsUtils;
import com.fyber.fairbid.internal.Utils;
import com.fyber.fairbid.mediation.display.NetworkModel;
import com.fyber.fairbid.sdk.R;
import com.fyber.fairbid.sdk.placements.Placement;
import com.fyber.fairbid.sdk.testsuite.bus.EventBus;
import com.fyber.fairbid.sdk.testsuite.views.TestSuiteActivity;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledThreadPoolExecutor;

import kotlin.LazyKt;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The Test Suite's placements list shows the SDK's placement and opens its details screen, in the Test Suite activity. */
@RunWith(RobolectricTestRunner.class)
public class TestSuitePlacementScreensTest {

    @Test
    public void placementsListOpensTheTappedPlacementsDetails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ScheduledThreadPoolExecutor io = new ScheduledThreadPoolExecutor(1);
        EventSender eventSender = new EventSender(new ExecutorHolder(Executors.newSingleThreadExecutor()), FairBidLogSink.INSTANCE);
        PauseAwareRunnable.Dependencies foreground = new PauseAwareRunnable.Dependencies(new ContextReference(app), io);
        QueuingEventSender queuing = new QueuingEventSender(eventSender, io, foreground);
        AnalyticsEvent.EventFactory events = new AnalyticsEvent.EventFactory();
        DataHolder dataHolder = new DataHolder();
        SdkStartReporter startReporter = new SdkStartReporter(ModuleType.FAIRBID, events, io, eventSender,
                new StartEventResponseHandler(dataHolder, queuing, new InstallMetricsManager(new InstallMetricsStorage(app))),
                new SystemParamsProvider(app), foreground, dataHolder, new StartOptions(false));
        ServiceLocatorAnalyticsKt.setAnalyticsReporter(ServiceLocator.INSTANCE, new AnalyticsReporter(events, () -> null, io,
                new Utils.ClockHelper(), new ScreenUtils(app),
                new AnalyticsEventSender(queuing, new AnalyticsEventConfiguration(new JSONObject("{\"enabled\":false}"))),
                new TrackingIDsUtils(app, "fairbid_tracking_ids"), new FullscreenCloseTracker(new Utils.ClockHelper()),
                LazyKt.lazyOf((AutoRequestController) null), startReporter));

        // The SDK hands the placements in; the Test Suite's manager turns them into its own model.
        PlacementsManager manager = PlacementsManager.getInstance();
        NetworkModel admob = new NetworkModel("AdMob", 1, Constants.AdType.INTERSTITIAL, 1, 0, "ca-app-pub-1/2",
                Collections.emptyList(), Collections.emptyMap(), 1.5, 1.5, 0.0, 0.0, NetworkModelMetadata.EMPTY, 10);
        AdUnit adUnit = new AdUnit("Main", 42, Collections.emptyList(), List.of(admob), "Main", DefaultParams.INSTANCE,
                TriState.UNDEFINED, 1, true, FallbackMode.NONE, FallbackMode.WATERFALL, false, null);
        Placement placement = new Placement(1001, "Level End", Constants.AdType.INTERSTITIAL, false, List.of(adUnit));
        ServiceLocator.INSTANCE.getPlacementsHandler().setPlacements(Map.of(1001, placement), true);
        for (int i = 0; i < 100 && manager.getPlacement("Level End") == null; i++) {
            Thread.sleep(20);
        }
        TestSuitePlacement testSuitePlacement = manager.getPlacement("Level End");
        assertEquals(1, testSuitePlacement.getAdUnits().size());

        TestSuiteActivity activity = Robolectric.buildActivity(TestSuiteActivity.class).setup().get();
        PlacementsListFragment list = new PlacementsListFragment();
        activity.getFragmentManager().beginTransaction().replace(R.id.fragment_frame, list).commit();
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        // The placement row, then the list's footer.
        ListView placements = list.getView().findViewById(R.id.placements_list);
        assertEquals(2, placements.getAdapter().getCount());
        View row = placements.getAdapter().getView(0, null, placements);
        assertEquals("Level End", ((TextView) row.findViewById(R.id.text_placement_name)).getText().toString());
        assertEquals("ID: 1001", ((TextView) row.findViewById(R.id.text_placement_id)).getText().toString());

        // A placement with a single ad unit opens its details screen directly.
        placements.performItemClick(row, 0, 0);
        activity.getFragmentManager().executePendingTransactions();
        shadowOf(Looper.getMainLooper()).idle();

        Fragment shown = activity.getFragmentManager().findFragmentById(R.id.fragment_frame);
        assertTrue(shown instanceof FullScreenPlacementDetailsFragment);
        View details = shown.getView();
        assertEquals("INTERSTITIAL", ((TextView) details.findViewById(R.id.placements_header)).getText().toString());
        assertEquals("Level End", ((TextView) details.findViewById(R.id.placements_header_2)).getText().toString());
        // Waterfall section (header + the AdMob instance), then bidding (header + the exchange entry).
        ListView instances = details.findViewById(R.id.instances_within_placement_info_list);
        assertEquals(4, instances.getAdapter().getCount());
        assertTrue(details.findViewById(R.id.request_button).isEnabled());
        assertFalse(details.findViewById(R.id.show_button).isEnabled());

        io.shutdownNow();
    }

    @Test
    public void detailsScreenHearsStatusAgainAfterBackNavigation() {
        ServiceLocator.INSTANCE.setContextReference(new ContextReference(RuntimeEnvironment.getApplication()));
        TestSuitePlacement bonus = new TestSuitePlacement("Bonus", 7, Constants.AdType.REWARDED, List.of(
                new TestSuiteAdUnit(70, "Main", Collections.emptyList(), Collections.emptyList(), Collections.emptyList())), false);
        PlacementsManager.getInstance().setPlacements(List.of(bonus));
        TestSuiteActivity activity = Robolectric.buildActivity(TestSuiteActivity.class).setup().get();
        PlacementDetailsFragment details = PlacementDetailsFragment.PlacementFragmentFactory.createFragment(bonus, null);
        activity.getFragmentManager().beginTransaction().replace(R.id.fragment_frame, details).commit();
        activity.getFragmentManager().executePendingTransactions();

        // Another screen goes over it, and back returns to it with a new view.
        activity.getFragmentManager().beginTransaction().replace(R.id.fragment_frame, new Fragment()).addToBackStack(null).commit();
        activity.getFragmentManager().executePendingTransactions();
        activity.getFragmentManager().popBackStackImmediate();
        shadowOf(Looper.getMainLooper()).idle();

        EventBus.eventBusMainThread.obtainMessage(20, 7).sendToTarget();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, details.getView().findViewById(R.id.request_status_waterfall).getVisibility());
    }
}
