/* Stand-in for the FairBid SDK's context reference: the activity provider that also holds the
 * application context; activityListeners are the listeners told of foreground activity changes. */
package com.fyber.fairbid.internal;

import android.content.Context;

import java.util.List;

public class ContextReference extends ActivityProvider {
    private final Context applicationContext;
    public final List<OnActivityChangedListener> activityListeners = changeListeners;

    public ContextReference(Context context) {
        super(context);
        this.applicationContext = context.getApplicationContext();
    }

    public Context getApplicationContext() {
        return applicationContext;
    }
}
