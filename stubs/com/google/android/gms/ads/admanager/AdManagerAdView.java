/* Stand-in for Google Mobile Ads' Ad Manager banner view: the class whose presence tells the notsy
 * adapter that the Ad Manager SDK is there, and the view the notsy controller caches banners in.
 * Like AdView it loads nothing from a server. */
package com.google.android.gms.ads.admanager;

import android.content.Context;

import com.google.android.gms.ads.AdView;

public class AdManagerAdView extends AdView {
    public AdManagerAdView(Context context) {
        super(context);
    }
}
