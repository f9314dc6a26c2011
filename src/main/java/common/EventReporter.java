/*
 * Sends each event to Firebase Analytics and then to ReportSdk. logEvent turns a HashMap into a
 * Bundle of string values and passes it to logFirebaseEvent. That method sets the Firebase user
 * id, logs the event and calls reportEvent. reportEvent routes the bundle to one of ReportSdk's
 * calls depending on the event name and whether the bundle has keys.
 */
package common;

import android.os.Bundle;

import com.blankj.utilcode.util.Utils;
import com.milavia.report.sdk.ReportSdk;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.ixtefen.app.outside.AppEnvironment;

import com.elrovik.animalcrushmatch.StringDecryptor;

import java.util.HashMap;
import java.util.Objects;
import java.util.Set;

public class EventReporter {

    public static void logFirebaseEvent(String eventName, Bundle params) {
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        StringDecryptor.decrypt("", "");
        Objects.toString(params);
        FirebaseAnalytics analytics = FirebaseAnalytics.getInstance(Utils.getApp());
        // The user id is set again on every event, to the current AppEnvironment duration value
        // written as a decimal string.
        analytics.setUserId(String.valueOf(AppEnvironment.INSTANCE.getDurationMillis()));
        analytics.logEvent(eventName, params);
        reportEvent(eventName, params);
    }

    public static void logEvent(String eventName, HashMap<String, Object> params) {
        Bundle bundle = new Bundle();
        if (params != null && !params.isEmpty()) {
            for (String key : params.keySet()) {
                // Every value goes through String.valueOf, so its type is lost and a null value
                // becomes the text "null".
                bundle.putString(key, String.valueOf(params.get(key)));
            }
        }
        logFirebaseEvent(eventName, bundle);
    }

    // Two event names go to dedicated SDK calls; the rest are sent with their bundle as parameters
    public static void reportEvent(String eventName, Bundle bundle) {
        // Without a ReportSdk instance nothing more is sent, though Firebase has already logged
        // the event.
        if (ReportSdk.getInstance() == null) {
            return;
        }
        if (bundle != null) {
            Set<String> set = bundle.keySet();
            HashMap<String, Object> map = new HashMap<>();
            if (eventName.equals(StringDecryptor.decrypt("", ""))) {
                // Two bundle strings, each defaulting to "" when its key is missing, become the
                // two arguments.
                ReportSdk.getInstance().recordEvent(bundle.getString(StringDecryptor.decrypt("", ""), ""), bundle.getString(StringDecryptor.decrypt("", ""), ""));
            } else if (eventName.equals(StringDecryptor.decrypt("", ""))) {
                ReportSdk.getInstance().recordEventValue(bundle.getString(StringDecryptor.decrypt("", ""), ""), bundle.getString(StringDecryptor.decrypt("", ""), ""));
            } else {
                // An empty bundle is reported as a plain event with no parameters.
                if (set == null || set.size() <= 0) {
                    ReportSdk.getInstance().reportEvent(eventName);
                    return;
                }
                for (String key : set) {
                    // Bundle values are copied into the map as their toString text.
                    map.put(key, bundle.get(key).toString());
                }
                ReportSdk.getInstance().reportEventWithParams(eventName, map);
            }
        } else {
            ReportSdk.getInstance().reportEvent(eventName);
        }
    }
}
