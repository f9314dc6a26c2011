/*
 * Stand-in for Firebase Cloud Messaging: a push message read from a Bundle. Keys "message_id" and
 * "from" give those fields, "notification_image" (when present) makes a notification with that image;
 * every other string extra is the data payload.
 */
package com.google.firebase.messaging;

import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public final class RemoteMessage {

    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public String getMessageId() {
        return bundle.getString("message_id");
    }

    public String getFrom() {
        return bundle.getString("from");
    }

    public Map<String, String> getData() {
        Map<String, String> data = new HashMap<>();
        for (String key : bundle.keySet()) {
            Object value = bundle.get(key);
            if (value instanceof String && !key.equals("message_id") && !key.equals("from") && !key.equals("notification_image")) {
                data.put(key, (String) value);
            }
        }
        return data;
    }

    public Notification getNotification() {
        String image = bundle.getString("notification_image");
        return image == null ? null : new Notification(Uri.parse(image));
    }

    public static class Notification {
        private final Uri imageUrl;

        Notification(Uri imageUrl) {
            this.imageUrl = imageUrl;
        }

        public Uri getImageUrl() {
            return imageUrl;
        }
    }
}
