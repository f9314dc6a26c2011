// Stand-in for DivKit's BeaconConfiguration: names the database that queues the beacons.
package com.yandex.android.beacon;

public class BeaconConfiguration {
    private final String databaseName;

    public BeaconConfiguration(String databaseName) {
        this.databaseName = databaseName;
    }

    public String getDatabaseName() {
        return databaseName;
    }
}
