/*
 * Wraps a campaign together with the context used to build its media view, which is created
 * lazily.
 */
package com.milavia.ad.sdk.channel.osmintegral.model;

import android.content.Context;

import com.milavia.ad.sdk.AdData;
import com.mbridge.msdk.nativex.view.MBMediaView;
import com.mbridge.msdk.out.Campaign;

public class OsmIntegralNativeAd implements AdData {

    public final Campaign campaign;

    public MBMediaView mediaView;

    public Context context;

    public OsmIntegralNativeAd(Context context, Campaign campaign) {
        this.context = context;
        this.campaign = campaign;
    }


    public MBMediaView getMediaView() {
        // A media view is built only when the campaign exists and has a positive video length.
        // Otherwise whatever the public field already holds is returned, which is null unless it
        // was assigned directly.
        if (campaign != null && campaign.getVideoLength() > 0) {
            if (mediaView == null) {
                mediaView = new MBMediaView(context);
            }
        }
        return mediaView;
    }

}
