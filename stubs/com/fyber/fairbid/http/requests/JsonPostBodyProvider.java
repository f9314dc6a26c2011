/* Stand-in for the FairBid SDK's HTTP layer: a JSON object sent as a UTF-8 POST body. */
package com.fyber.fairbid.http.requests;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class JsonPostBodyProvider implements PostBodyProvider {
    private final JSONObject json;

    public JsonPostBodyProvider(JSONObject json) {
        this.json = json;
    }

    @Override
    public String getContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        return json.toString().getBytes(StandardCharsets.UTF_8);
    }
}
