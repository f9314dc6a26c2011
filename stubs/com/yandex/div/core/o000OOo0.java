// Stand-in for the DivKit SDK's dependencies object: holds the values the app hands the root graph, one field for each provider class of the same name.
package com.yandex.div.core;

import com.yandex.android.beacon.BeaconConfiguration;
import com.yandex.div.histogram.OooO0O0;
import com.yandex.div.histogram.o00oO0o;
import com.yandex.div.histogram.o0OoOo0;
import com.yandex.div.histogram.oo000o;

import java.util.concurrent.ExecutorService;

public class o000OOo0 {
    public oo000o o00oOoo;
    public BeaconConfiguration o00O000o;
    public o00oO0o o00O000;
    public o0OoOo0 o0O0ooO;
    public ExecutorService o00O0000;
    public OooO0O0 o00;
}
