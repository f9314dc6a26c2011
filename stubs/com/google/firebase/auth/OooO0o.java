/*
 * Stand-in for Firebase Auth's action-code link (obfuscated name): OooO0O0 parses an e-mail
 * sign-in link, which needs its "apiKey", "oobCode" and "mode" parameters (else null); OooO0OO()
 * is the link's tenant.
 */
package com.google.firebase.auth;

import android.net.Uri;
import android.text.TextUtils;

public class OooO0o {
    private final String apiKey;
    private final String oobCode;
    private final String mode;
    private final String tenantId;

    private OooO0o(String apiKey, String oobCode, String mode, String tenantId) {
        this.apiKey = apiKey;
        this.oobCode = oobCode;
        this.mode = mode;
        this.tenantId = tenantId;
    }

    public static OooO0o OooO0O0(String link) {
        Uri uri;
        try {
            uri = Uri.parse(link);
        } catch (RuntimeException e) {
            return null;
        }
        if (uri.isOpaque()) {
            return null;
        }
        String apiKey = uri.getQueryParameter("apiKey");
        String oobCode = uri.getQueryParameter("oobCode");
        String mode = uri.getQueryParameter("mode");
        if (TextUtils.isEmpty(apiKey) || TextUtils.isEmpty(oobCode) || TextUtils.isEmpty(mode)) {
            return null;
        }
        return new OooO0o(apiKey, oobCode, mode, uri.getQueryParameter("tenantId"));
    }

    public String OooO0OO() {
        return tenantId;
    }
}
