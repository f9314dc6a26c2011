package com.ixtefen.aa.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.messaging.RemoteMessage;
import com.ixtefen.app.notification.NotificationHelper;
import com.ixtefen.app.outside.SdkCore;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A push with the payload under its (hidden) data key is handed to NotificationHelper, which
 * stops where it looks the notification service up by a hidden name; a push without an id is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class FirebaseServiceTest {

    private static RemoteMessage push(String messageId, String payload) {
        Bundle bundle = new Bundle();
        if (messageId != null) {
            bundle.putString("message_id", messageId);
        }
        if (payload != null) {
            bundle.putString("", payload);
        }
        return new RemoteMessage(bundle);
    }

    @Test
    public void payloadReachesTheNotificationHelper() {
        Context app = RuntimeEnvironment.getApplication();
        MMKV.initialize(app);
        SdkCore.setInstance(SdkCore.create());
        NotificationHelper.INSTANCE.setIcon(new NotificationHelper.NotificationIcon(Activity.class, android.R.drawable.ic_dialog_info));
        FirebaseService service = Robolectric.buildService(FirebaseService.class).create().get();

        // no data payload: nothing to show
        service.onMessageReceived(push("m1", null));

        // the payload's id names the channel; the manager is looked up by a hidden service name
        assertThrows(NullPointerException.class, () -> service.onMessageReceived(push("m2", "{}")));

        // without a message id the notification has no channel name and is refused
        RuntimeException refused = assertThrows(RuntimeException.class, () -> service.onMessageReceived(push(null, "{}")));
        assertEquals(RuntimeException.class, refused.getClass());

        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());
    }
}
