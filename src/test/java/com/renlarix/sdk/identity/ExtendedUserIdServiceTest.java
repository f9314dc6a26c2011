package com.renlarix.sdk.identity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.location.Location;

import com.renlarix.sdk.AppLifecycleHelper;
import com.renlarix.sdk.LocationService;
import com.renlarix.sdk.RenlaRixTargetingData;
import com.renlarix.sdk.identity.impl.LiveRampIdProvider;
import com.renlarix.videoplayer.VideoPlayerSettings;
import com.renlarix.videoplayer.model.DataRegulation;
import com.renlarix.videoplayer.model.VastError;
import com.renlarix.videoplayer.tracking.VastEventTrackerCreateMacros26Kt;
import com.renlarix.videoplayer.tracking.VastEventTrackerCreateMacros32Kt;
import com.renlarix.videoplayer.tracking.VastEventTrackerCreateMacros33Kt;
import com.renlarix.videoplayer.tracking.VastEventTrackerCreateMacros44Kt;
import com.renlarix.videoplayer.tracking.VastEventTrackerCreateMacros47Kt;
import com.renlarix.videoplayer.tracking.VastEventTrackerCreateMacros50Kt;

import java.util.concurrent.TimeUnit;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import kotlin.jvm.JvmClassMappingKt;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The extended user-id service replays direct ids, debounces SDK signals into one update and builds the http params; the VAST macros expand a tracking URL. */
@RunWith(RobolectricTestRunner.class)
public class ExtendedUserIdServiceTest {

    @After
    public void reset() {
        ExtendedUserIdService.INSTANCE.reset();
        RenlaRixTargetingData.setUserIdListener(null);
    }

    @Test
    public void directIdsReplayedAndSignalsDebounced() {
        Application app = RuntimeEnvironment.getApplication();
        AppLifecycleHelper.init(app);
        app.getSharedPreferences("renlarix_extended_ids", Context.MODE_PRIVATE).edit()
                .putString("fabrick_2166430447", "fab-1").commit();
        List<String> changes = new ArrayList<>();
        RenlaRixTargetingData.setUserIdListener((id, type, managed) -> changes.add(type + "=" + id + (managed ? " managed" : " direct")));

        ExtendedUserIdService.INSTANCE.setDirectUserIdValue("  ramp-id ", JvmClassMappingKt.getKotlinClass(LiveRampIdProvider.class));
        List<Boolean> done = new ArrayList<>();
        ExtendedUserIdService.INSTANCE.init((service, ok) -> {
            done.add(ok);
            return kotlin.Unit.INSTANCE;
        });
        assertEquals(Collections.singletonList(true), done);
        assertEquals(Arrays.asList("liveramp=ramp-id direct", "fabrick=fab-1 managed"), changes);
        Map<String, String> params = ExtendedUserIdService.getIdsAsHttpParams();
        assertEquals("ramp-id", params.get("liveramp"));
        assertEquals("fab-1", params.get("fabrick"));

        app.getSharedPreferences("renlarix_extended_ids", Context.MODE_PRIVATE).edit()
                .putString("fabrick_2166430447", "fab-2").commit();
        ExtendedUserIdService.handleSdkStateChanged(IdentifierUpdateSignal.CONSENT_CHANGED);
        ShadowLooper.idleMainLooper(60, TimeUnit.MILLISECONDS);
        ExtendedUserIdService.handleSdkStateChanged(IdentifierUpdateSignal.USER_DATA_CHANGED);
        ShadowLooper.idleMainLooper(60, TimeUnit.MILLISECONDS);
        assertEquals(2, changes.size());
        ShadowLooper.idleMainLooper(60, TimeUnit.MILLISECONDS);
        assertEquals("fabrick=fab-2 managed", changes.get(2));
        assertEquals(3, changes.size());
    }

    @Test
    public void macrosExpandTrackingUrl() {
        VideoPlayerSettings.INSTANCE.setApplicableDataRegulations(Arrays.asList(DataRegulation.GDPR, DataRegulation.CCPA));
        Location location = new Location("test");
        location.setLatitude(52.5);
        location.setLongitude(13.25);
        LocationService.setLastKnownLocation(location);
        VastError error = new VastError(402, "timeout");

        String url = "https://track.invalid/e?code=[ERRORCODE]&loc=[DEVICEGEO]&lmt=[LIMITADTRACKING]&reg=[REGULATIONS]&vv=[VASTVERSIONS]&ts=[TIMESTAMP]"
                .replace("[ERRORCODE]", VastEventTrackerCreateMacros26Kt.getMacros26().invoke(error))
                .replace("[DEVICEGEO]", VastEventTrackerCreateMacros32Kt.getMacros32().invoke(error))
                .replace("[LIMITADTRACKING]", VastEventTrackerCreateMacros33Kt.getMacros33().invoke(error))
                .replace("[REGULATIONS]", VastEventTrackerCreateMacros44Kt.getMacros44().invoke(error))
                .replace("[VASTVERSIONS]", VastEventTrackerCreateMacros50Kt.getMacros50().invoke(error))
                .replace("[TIMESTAMP]", VastEventTrackerCreateMacros47Kt.getMacros47().invoke(error));
        assertTrue(url, url.startsWith("https://track.invalid/e?code=402&loc=52.5,13.25&lmt=0&reg=gdpr,ccpa&vv=2,3,7,11,13&ts="));
        assertTrue(url, url.matches(".*&ts=\\d{4}-\\d\\d-\\d\\dT\\d\\d%3A\\d\\d%3A\\d\\d\\.\\d{3}Z"));
        assertEquals("-1", VastEventTrackerCreateMacros26Kt.getMacros26().invoke(null));

        VideoPlayerSettings.INSTANCE.setLimitTrackingEnabled(true);
        assertEquals("-2", VastEventTrackerCreateMacros32Kt.getMacros32().invoke(null));
        VideoPlayerSettings.INSTANCE.setLimitTrackingEnabled(false);
        LocationService.setLastKnownLocation(null);
    }
}
