/*
 * Tracks the test-mode state of one ad adapter and lets observers react when it changes. The
 * constructor registers a callback for bus event 8; that message's object supplies new lastValue
 * and flag values before observers are notified. applyTestMode flips the adapter's persistent test
 * mode, based on the holder's current testModeInfo.
 */
package com.fyber.offerwall;

import android.os.Handler;
import android.os.Message;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fyber.fairbid.mediation.abstr.NetworkAdapter;
import com.fyber.fairbid.sdk.testsuite.bus.EventBus;

import java.util.Observable;

import kotlin.Pair;

public final class TestModeObservable extends Observable {
    public String              lastValue;
    public boolean             flag;
    public final Handler.Callback       callback;
    public final AdManager adapterHolder;
    public final boolean                testMode;

    public TestModeObservable(AdManager adManager, @Nullable AdapterStatus adapterStatus2) {
        callback = new Handler.Callback() {
            @Override
            public final boolean handleMessage(@NonNull Message message) {
                if (message.what == 8) {
                    Pair entry = (Pair) message.obj;
                    TestModeObservable.this.lastValue = (String) entry.getFirst();
                    TestModeObservable.this.flag = ((Boolean) entry.getSecond()).booleanValue();
                    // java.util.Observable notifies only after setChanged, so without this call
                    // observers would hear nothing.
                    TestModeObservable.this.setChanged();
                    TestModeObservable.this.notifyObservers();
                }
                return false;
            }
        };
        adapterHolder = adManager;
        // True only when a status is given that reports not available but startable; a null status
        // leaves it false.
        testMode = adapterStatus2 != null && !adapterStatus2.isAvailable() && adapterStatus2.isStartable();
        EventBus.registerReceiver(8, callback);
    }

    public final void applyTestMode() {
        if (testMode) {
            if (adapterHolder.getAdapter().hasTestMode()) {
                NetworkAdapter networkAdapter = adapterHolder.getAdapter();
                Pair<String, Boolean> testModeInfo = adapterHolder.getTestModeInfo();
                // Asks for the opposite of the current flag: true becomes false, and false or
                // missing info becomes true.
                networkAdapter.setTestModePersistently(testModeInfo == null || !testModeInfo.getSecond().booleanValue());
            }
            adapterHolder.sendTestModeInfo();
        }
    }
}
