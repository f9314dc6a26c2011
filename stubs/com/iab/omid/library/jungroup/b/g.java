/*
 * Stand-in for the IAB Open Measurement SDK (a renamed build whose obfuscated names the callers
 * use): the measurement manager: while sessions run it follows the device volume and runs the
 * tree walker.
 */
package com.iab.omid.library.jungroup.b;

import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;

public final class g {
    private static final g INSTANCE = new g();
    public VolumeObserver d;

    public static g a() {
        return INSTANCE;
    }

    /** Starts measuring when the first session starts. */
    public void b() {
        Context context = com.iab.omid.library.jungroup.a_2.a.b;
        b_2.d.a = true;
        b_2.d.b = true;
        if (context != null) {
            d = new VolumeObserver(context, new Handler(Looper.getMainLooper()));
            context.getContentResolver().registerContentObserver(Settings.System.CONTENT_URI, true, d);
        }
        com.iab.omid.library.jungroup.walking.b_2.a();
    }

    public static final class VolumeObserver extends ContentObserver {
        public final Context a;

        VolumeObserver(Context context, Handler handler) {
            super(handler);
            this.a = context;
        }

        @Override
        public void onChange(boolean selfChange) {
            for (Object session : a_2.c.b) {
                ((com.iab.omid.library.jungroup.adsession.l) session).e_3.a("volumeChange");
            }
        }
    }
}
