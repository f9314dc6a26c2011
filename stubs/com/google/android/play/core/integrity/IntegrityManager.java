/*
 * Stand-in for Play Integrity's manager: binds the Play Store's integrity service through
 * IntegrityServiceManager and sends one token request per call. Where the service does not bind
 * (no Play Store here), the returned task fails with IntegrityException code -9.
 */
package com.google.android.play.core.integrity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.integrity.internal.IntegrityServiceManager;
import com.google.android.play.integrity.internal.PlayCoreLogger;

public class IntegrityManager {
    static final String SERVICE_ACTION = "com.google.android.play.core.integrity.BIND_INTEGRITY_SERVICE";
    static final String SERVICE_PACKAGE = "com.android.vending";

    public final IntegrityServiceManager serviceManager;
    private final PlayCoreLogger logger = new PlayCoreLogger("IntegrityService");
    private final String packageName;

    public IntegrityManager(Context context) {
        this.packageName = context.getPackageName();
        Intent intent = new Intent(SERVICE_ACTION).setPackage(SERVICE_PACKAGE);
        this.serviceManager = new IntegrityServiceManager(context.getApplicationContext(), logger,
                "IntegrityService", intent, IntegrityHolder.INSTANCE, null, null);
    }

    public Task<IntegrityTokenResponse> requestIntegrityToken(byte[] nonce, Long cloudProjectNumber) {
        TaskCompletionSource<IntegrityTokenResponse> source = new TaskCompletionSource<>();
        serviceManager.enqueue(new IntegrityTokenRequestTask(this, source, nonce, cloudProjectNumber,
                source, new RequestDescriptor(nonce, cloudProjectNumber)), source);
        return source.getTask();
    }

    public static Bundle createRequestBundle(IntegrityManager manager, byte[] nonce, Long cloudProjectNumber) {
        Bundle bundle = new Bundle();
        bundle.putString("package.name", manager.packageName);
        bundle.putByteArray("nonce", nonce);
        if (cloudProjectNumber != null) {
            bundle.putLong("cloud.prj", cloudProjectNumber);
        }
        return bundle;
    }

    public static PlayCoreLogger getLogger(IntegrityManager manager) {
        return manager.logger;
    }
}
