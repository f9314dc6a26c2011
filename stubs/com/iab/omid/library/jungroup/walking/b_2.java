/*
 * Stand-in for the IAB Open Measurement SDK (a renamed build whose obfuscated names the callers
 * use): the tree walker: while sessions run it looks at each ad view every 200 ms and sends its
 * on-screen state.
 */
package com.iab.omid.library.jungroup.walking;

import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.iab.omid.library.jungroup.adsession.l;

import java.util.ArrayList;
import java.util.List;

public final class b_2 {
    public static final b_2 h = new b_2();
    public static volatile Handler j;
    public static final Handler i = new Handler(Looper.getMainLooper());
    public static final Runnable l = new Runnable() {
        @Override
        public void run() {
            h.b();
            if (j != null) j.postDelayed(this, 200);
        }
    };
    /** The ad views seen on the last walk. */
    public final List<View> a = new ArrayList<>();

    public static void a() {
        if (j == null) {
            j = new Handler(Looper.getMainLooper());
            j.postDelayed(l, 200);
        }
    }

    public void b() {
        a.clear();
        for (Object o : com.iab.omid.library.jungroup.b.a_2.c.b) {
            l session = (l) o;
            View view = session.d.get();
            if (view == null) continue;
            a.add(view);
            boolean visible = view.isShown() && view.getGlobalVisibleRect(new Rect());
            session.e_3.a(visible ? "viewable" : "notViewable");
        }
    }
}
