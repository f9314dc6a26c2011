package com.ixtefen.app.outside;

import android.util.Pair;

import com.ixtefen.aa.bean.AdResponse;
import com.ixtefen.app.listener.AdEventListener;

import java.util.HashMap;
import java.util.Set;

import org.robolectric.RuntimeEnvironment;

/** Test helper: SdkCore started as the game bridge starts it, with a closed local port in place of the hidden server address. */
public final class TestSdkCore {

    public static void start() {
        SdkCore.create().setServerUrl("http://127.0.0.1:1/").setListener(new AdEventListener() {
            @Override public void onSuccess(String key, String value) { }
            @Override public void onFailure(String summary, Exception exception) { }
            @Override public void onResponse(AdResponse result, Object data, String key) { }
            @Override public void onCancel() { }
            @Override public void onEvent(String eventName, HashMap<String, Object> params) { }
            @Override public void onPairsReady(Set<Pair<String, String>> pairs) { }
        }).init(RuntimeEnvironment.getApplication());
    }
}
