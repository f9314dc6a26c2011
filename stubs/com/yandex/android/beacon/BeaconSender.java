// Stand-in for DivKit's BeaconSender: queues each beacon in the configured BeaconDatabase. No
// network sender runs here, so queued beacons stay in the database.
package com.yandex.android.beacon;

import android.content.Context;
import android.net.Uri;

import java.util.Map;

import org.json.JSONObject;

public class BeaconSender {
    private final Context context;
    private final BeaconConfiguration configuration;

    public BeaconSender(Context context, BeaconConfiguration configuration) {
        this.context = context.getApplicationContext();
        this.configuration = configuration;
    }

    public void send(Uri url, Map<String, String> headers, JSONObject payload, boolean addToQueue) {
        if (!addToQueue) {
            return;
        }
        BeaconDatabase database = new BeaconDatabase(context, configuration.getDatabaseName());
        try {
            database.insertItem(url, headers, System.currentTimeMillis(), payload);
        } finally {
            database.close();
        }
    }
}
