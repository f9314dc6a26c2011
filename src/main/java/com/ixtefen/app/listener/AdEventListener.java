/*
 * Receives results and events from the SDK core; SdkCore hands it out through getListener, and
 * CallbackHelper calls onSuccess with a key taken from the request URL.
 */
package com.ixtefen.app.listener;

import android.util.Pair;

import androidx.annotation.NonNull;

import com.ixtefen.aa.bean.AdResponse;

import java.util.HashMap;
import java.util.Set;

public interface AdEventListener {

    void onSuccess(String key, String value);

    void onFailure(String summary, Exception exception);

    void onResponse(AdResponse result, Object data, String key);

    void onCancel();

    void onEvent(@NonNull String eventName, HashMap<String, Object> params);

    /**
     * Pairs arrive as a Set, so two pairs with equal first and second strings appear only once.
     */
    void onPairsReady(Set<Pair<String, String>> pairs);
}
