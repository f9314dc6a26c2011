/*
 * Stand-in for the FairBid SDK's Test Suite event bus: a main-thread Handler whose messages are
 * handed to the callbacks registered for their code (message.what), in registration order.
 */
package com.fyber.fairbid.sdk.testsuite.bus;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class EventBus {
    private static final List<Receiver> receivers = new CopyOnWriteArrayList<>();

    public static final Handler eventBusMainThread = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            for (Receiver receiver : receivers) {
                if (receiver.code == message.what) {
                    receiver.callback.handleMessage(message);
                }
            }
        }
    };

    private EventBus() {
    }

    public static void registerReceiver(int code, Handler.Callback callback) {
        if (callback != null && find(code, callback) == null) {
            receivers.add(new Receiver(code, callback));
        }
    }

    public static void unregisterReceiver(int code, Handler.Callback callback) {
        Receiver receiver = find(code, callback);
        if (receiver != null) {
            receivers.remove(receiver);
        }
    }

    public static boolean hasReceivers(int code) {
        for (Receiver receiver : receivers) {
            if (receiver.code == code) {
                return true;
            }
        }
        return false;
    }

    private static Receiver find(int code, Handler.Callback callback) {
        for (Receiver receiver : new ArrayList<>(receivers)) {
            if (receiver.code == code && receiver.callback == callback) {
                return receiver;
            }
        }
        return null;
    }

    private static final class Receiver {
        final int code;
        final Handler.Callback callback;

        Receiver(int code, Handler.Callback callback) {
            this.code = code;
            this.callback = callback;
        }
    }
}
