/*
 * Computes a hash of the app's own first signing certificate and keeps it in a static field, so
 * later calls skip the package manager. On API 28 and above it reads signingInfo and copies the
 * chosen signer array into the signatures field, so a single code path does the hashing.
 */
package com.milavia.ad.sdk.internal.api.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

public class AppSignatureHelper {
    public static String cachedSignature;

    /** 获取签名（带缓存） */
    public static synchronized String getAppSignature(Context context) {
        // An empty cached value counts as uncached, so a lookup that failed or found no signature
        // is tried again on the next call.
        if (!TextUtils.isEmpty(cachedSignature)) {
            return cachedSignature;
        }
        String result = "";
        try {
            int flags = PackageManager.GET_SIGNATURES;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                flags = PackageManager.GET_SIGNING_CERTIFICATES;
            }
            PackageInfo pi =
                    context.getPackageManager().getPackageInfo(context.getPackageName(), flags);
            // With several signers it takes the current content signers; otherwise it takes the
            // certificate history, whose first entry is hashed below.
            if (pi != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // GET_SIGNING_CERTIFICATES fills signingInfo and leaves signatures null
                pi.signatures = pi.signingInfo.hasMultipleSigners()
                        ? pi.signingInfo.getApkContentsSigners() : pi.signingInfo.getSigningCertificateHistory();
            }
            if (pi != null && pi.signatures.length != 0) {
                result = DigestUtils.hashBytes(pi.signatures[0].toByteArray());
            }
        } catch (Exception e) { /* ignoring */ }
        // Any exception leaves the result as an empty string.
        cachedSignature = result;
        return cachedSignature;
    }
}
