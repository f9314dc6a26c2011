/*
 * Contract for brand-specific providers, which answer through OaidCallback with whether the device
 * is supported and the identifier found.
 */
package com.milavia.openid.sdk;

import android.content.Context;

public interface OaidProvider {
    interface OaidCallback {

        void onOaidResult(boolean supported, String id);
    }

    void getOaid(Context context, OaidCallback callback);


}
