/*
 * Reports the identifier from OaidHelper.loadOaid when OpenIdManager.supported is set, and reports
 * false with no identifier otherwise.
 */
package com.milavia.openid.sdk;

import android.content.Context;
import android.util.Log;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class LocalOpenIdProvider implements OaidProvider {

    @Override
    public void getOaid(Context ctx, OaidCallback cb) {
        // The return value is unused; the call is made before the supported flag is read.
        OpenIdManager.getInstance(ctx);

        if (!OpenIdManager.supported) {
            if(OaidManager.isDebugEnabled()) {
                Log.e(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("",""));
            }
            cb.onOaidResult(false, null);
            return;
        }

        try {
            String id = OaidHelper.loadOaid(ctx);
            cb.onOaidResult(true, id);
        } catch (SecurityException e) {
            e.printStackTrace();
        }
    }
}
