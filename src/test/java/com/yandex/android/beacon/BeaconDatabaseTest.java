package com.yandex.android.beacon;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import java.util.Collections;
import java.util.List;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BeaconDatabaseTest {

    @Test
    public void queuedBeaconsKeepTheirPayloadAcrossReloadsUntilDeleted() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        new BeaconClient(app, new BeaconConfiguration("beacons.db"))
                .send(Uri.parse("http://127.0.0.1/b1"), Collections.singletonMap("X-Id", "7"), new JSONObject("{\"k\":1}"));
        BeaconDatabase writer = new BeaconDatabase(app, "beacons.db");
        writer.insertItem(Uri.parse("http://127.0.0.1/b2"), Collections.emptyMap(), 42L, null);
        writer.close();

        BeaconDatabase reader = new BeaconDatabase(app, "beacons.db");
        List<BeaconItem.StoredBeaconItem> items = reader.getAllItems();
        assertEquals(2, items.size());
        BeaconItem.StoredBeaconItem first = items.get(0);
        assertEquals("http://127.0.0.1/b1", first.getUrl().toString());
        assertEquals(Collections.singletonMap("X-Id", "7"), first.getHeaders());
        assertEquals(1, first.getPayload().getInt("k"));
        assertNull(items.get(1).getPayload());
        assertEquals(42L, items.get(1).getAddTimestamp());

        assertTrue(reader.deleteItem(first));
        assertFalse(reader.deleteItem(first));
        assertEquals(1, reader.getAllItems().size());
    }
}
