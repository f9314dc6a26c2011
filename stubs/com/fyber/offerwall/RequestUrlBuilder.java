/*
 * Stand-in for the Offer Wall SDK's request URL builder: the endpoint URL plus the credentials and
 * the options the configurers set (user id, placement, request id, extra params), with a timestamp
 * and, when signRequests is on and a security token is known, a SHA-1 signature over the sorted
 * parameters and the token.
 */
package com.fyber.offerwall;

import android.net.Uri;

import com.fyber.utils.StringUtils;

import java.security.MessageDigest;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public final class RequestUrlBuilder {

    public final String url;
    public final AppCredentials credentials;
    public String placementId;
    public String requestId;
    public boolean includeUid;
    public boolean signRequests;
    public boolean includeProvider3;
    public boolean landscape;
    public HashMap<String, String> extraParams;

    public RequestUrlBuilder(String url, AppCredentials credentials) {
        this.url = url;
        this.credentials = credentials;
    }

    public final String buildUrl() {
        TreeMap<String, String> params = new TreeMap<>();
        params.put("appid", credentials.appId);
        if (includeUid) {
            params.put("uid", credentials.userId);
        }
        params.put("placement_id", placementId);
        params.put("request_id", requestId);
        if (landscape) {
            params.put("orientation", "landscape");
        }
        if (extraParams != null) {
            params.putAll(extraParams);
        }
        params.put("timestamp", String.valueOf(System.currentTimeMillis() / 1000L));
        Uri.Builder builder = Uri.parse(url).buildUpon();
        StringBuilder signed = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (StringUtils.isNotEmpty(entry.getValue())) {
                builder.appendQueryParameter(entry.getKey(), entry.getValue());
                signed.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
            }
        }
        if (signRequests && StringUtils.isNotEmpty(credentials.securityToken)) {
            builder.appendQueryParameter("hashkey", sha1(signed + credentials.securityToken));
        }
        return builder.build().toString();
    }

    public static String sha1(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(text.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            return "";
        }
    }
}
