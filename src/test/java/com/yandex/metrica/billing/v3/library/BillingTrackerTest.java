package com.yandex.metrica.billing.v3.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.yandex.metrica.billing_interface.OooO00o;
import com.yandex.metrica.billing_interface.OooO0o;
import com.yandex.metrica.impl.core.p;
import com.yandex.metrica.impl.core.s;
import com.yandex.metrica.impl.core.v3;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

@RunWith(RobolectricTestRunner.class)
public class BillingTrackerTest {

    static final class MemoryStorage implements s {
        final List<Map<String, OooO00o>> saved = new ArrayList<>();
        int firstInappMarks;

        @Override
        public OooO00o a(String sku) {
            return null;
        }

        @Override
        public void a(Map<String, OooO00o> history) {
            saved.add(history);
        }

        @Override
        public boolean a() {
            return firstInappMarks > 0;
        }

        @Override
        public void b() {
            firstInappMarks++;
        }
    }

    @Test
    public void billingPassSavesInappAndSubsHistoryOnUnpaidClient() throws Throwable {
        Executor direct = Runnable::run;
        MemoryStorage storage = new MemoryStorage();
        List<List<OooO0o>> sent = new ArrayList<>();
        BillingProvider provider = new BillingProvider(RuntimeEnvironment.getApplication(), direct, direct,
                storage, (config, history, st) -> history, (v3) sent::add);

        provider.a(new p(86400, 0));
        provider.b();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(2, storage.saved.size());
        assertTrue(storage.saved.get(0).isEmpty());
        assertEquals(1, storage.firstInappMarks);
        assertTrue(sent.isEmpty());
    }

    @Test
    public void trackerEndsConnectionWhenLastListenerLeaves() {
        com.android.billingclient.api.BillingClient client =
                com.android.billingclient.api.BillingClient.newBuilder(RuntimeEnvironment.getApplication())
                        .setListener(new PurchasesUpdateListener()).enablePendingPurchases().build();
        client.startConnection(new com.android.billingclient.api.BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(com.android.billingclient.api.BillingResult r) {
            }

            @Override
            public void onBillingServiceDisconnected() {
            }
        });
        BillingTracker tracker = new BillingTracker(client);
        Object first = new Object();
        Object second = new Object();
        tracker.register(first);
        tracker.register(second);

        tracker.unregister(first);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(client.isReady());

        tracker.unregister(second);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(false, client.isReady());
    }
}
