/*
 * Makes the creative view of an ad format: a VastPlayerView for video.
 */
package com.fendedor.sdk;

import android.content.Context;
import android.view.View;

import com.fendedor.sdk.api.data.AdFormat;
import com.fendedor.sdk.api.exceptions.SdkException;

public class AdFactory {
    private static final AdFactory INSTANCE = new AdFactory();

    public static AdFactory getInstance() {
        return INSTANCE;
    }

    public View createView(Context context, AdTracker adTracker, AdFormat format, Object extra) throws SdkException {
        if (format == AdFormat.VIDEO) {
            return new VastPlayerView(context, adTracker);
        }
        throw new SdkException("SDK internal error", "No view for ad format " + format);
    }
}
