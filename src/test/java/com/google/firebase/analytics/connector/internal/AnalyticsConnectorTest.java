package com.google.firebase.analytics.connector.internal;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;

import com.google.android.gms.measurement.api.AppMeasurementSdk;
import com.google.firebase.analytics.connector.AnalyticsConnector.AnalyticsConnectorListener;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsConnectorTest {

    @Test
    public void relaysAllowedEventsFromNonCrashOrigins() {
        AppMeasurementSdk sdk = new AppMeasurementSdk();
        List<Bundle> received = new ArrayList<>();
        AnalyticsConnectorListener listener = (type, params) -> {
            assertEquals(3, type);
            received.add(params);
        };
        new EventRelay(sdk, listener);
        Bundle params = new Bundle();
        params.putString("level", "3");

        sdk.logEvent("app", "level_up", params);
        sdk.logEvent("crash", "level_up", params);
        sdk.logEvent("app", "firebase_campaign", params);

        assertEquals(1, received.size());
        assertEquals("level_up", received.get(0).getString("name"));
        assertEquals("3", received.get(0).getBundle("params").getString("level"));
    }

    @Test
    public void connectorForwardsOnlyRegisteredNames() {
        AppMeasurementSdk sdk = new AppMeasurementSdk();
        List<String> received = new ArrayList<>();
        AnalyticsConnectorImpl connector = new AnalyticsConnectorImpl(sdk, (type, params) -> {
            assertEquals(2, type);
            received.add(params.getString("events"));
        });
        connector.onUserPropertyNamesChanged(new HashSet<>(Arrays.asList("purchase", "google_x", "1bad")));

        sdk.logEvent("app", "purchase", new Bundle());
        sdk.logEvent("app", "google_x", new Bundle());
        sdk.logEvent("app", "open", new Bundle());

        assertEquals(Arrays.asList("purchase"), received);
    }
}
