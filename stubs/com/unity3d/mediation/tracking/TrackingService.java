// Stand-in for Unity Mediation's TrackingService: POSTs an event's bytes to a URL with OkHttp
// and reports the outcome to the callback.
package com.unity3d.mediation.tracking;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class TrackingService implements Tracker {
    private static final MediaType PROTOBUF = MediaType.get("application/x-protobuf");
    private final OkHttpClient client;

    public TrackingService(OkHttpClient client) {
        this.client = client;
    }

    public void send(byte[] body, String url, TrackingCallback callback) {
        Request request = new Request.Builder().url(url).post(RequestBody.create(body, PROTOBUF)).build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                callback.onFailure(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try (Response r = response) {
                    callback.onResponse(r);
                }
            }
        });
    }
}
