// Stand-in for the DivKit SDK's type DivStateStore: keeps what its graph factory builds it from.
package com.yandex.div.core.view2.divs;

import com.yandex.android.beacon.BeaconClient;

public class DivStateStore {
    public final BeaconClient beaconClient;
    public final boolean flag;
    public final boolean flag2;

    public DivStateStore(BeaconClient beaconClient, boolean flag, boolean flag2) {
        this.beaconClient = beaconClient;
        this.flag = flag;
        this.flag2 = flag2;
    }
}
