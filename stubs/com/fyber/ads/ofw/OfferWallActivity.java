/* Stand-in for the offer-wall SDK's activity: the host the offer-wall intent opens. The offer wall
 * itself is a web page of the SDK's server, which is not rebuilt here, so the host stays empty
 * until the user closes it. */
package com.fyber.ads.ofw;

import android.app.Activity;

public class OfferWallActivity extends Activity {
}
