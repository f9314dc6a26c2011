/* Stand-in for Firebase Auth's token claims parser (obfuscated name): the JSON payload of a JWT as a map. */
package com.google.firebase.auth.internal;

import android.util.Base64;

import com.google.android.gms.internal.firebase_auth_api.zzpp;

import org.json.JSONException;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class o0OoOo0 {
    private o0OoOo0() {
    }

    public static Map<String, Object> OooO0O0(String token) throws zzpp {
        if (token == null) {
            throw new zzpp("Null token", null);
        }
        String[] parts = token.split("\\.", -1);
        if (parts.length < 2) {
            throw new zzpp("Invalid token (too few subsections): " + parts.length, null);
        }
        try {
            String payload = new String(Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING),
                    StandardCharsets.UTF_8);
            JSONObject json = new JSONObject(payload);
            Map<String, Object> claims = new HashMap<>();
            for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
                String key = keys.next();
                claims.put(key, json.get(key));
            }
            return claims;
        } catch (IllegalArgumentException | JSONException e) {
            throw new zzpp("Unable to parse token claims", e);
        }
    }
}
