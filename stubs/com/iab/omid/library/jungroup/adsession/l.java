/*
 * Stand-in for the IAB Open Measurement SDK (a renamed build whose obfuscated names the callers
 * use): the ad session: it keeps the ad view and the friendly obstructions, joins the session
 * registry when started, and tells the ad's script each step through the state publisher.
 */
package com.iab.omid.library.jungroup.adsession;

import android.view.View;

import com.iab.omid.library.jungroup.b.AdSessionStatePublisher;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class l extends b_2 {
    public final c a;
    public final d b;
    public final List<Object> c = new ArrayList<>();
    public WeakReference<View> d = new WeakReference<>(null);
    public AdSessionStatePublisher e_3;
    public boolean f_3;
    public boolean g_3;
    public final String h = UUID.randomUUID().toString();

    public l(c configuration, d context) {
        this.a = configuration;
        this.b = context;
        this.e_3 = new AdSessionStatePublisher(context.b);
        com.iab.omid.library.jungroup.b.a_2.c.a.add(this);
    }

    @Override
    public void a() {
        if (f_3 || g_3) return;
        f_3 = true;
        com.iab.omid.library.jungroup.b.a_2 registry = com.iab.omid.library.jungroup.b.a_2.c;
        boolean first = registry.b.isEmpty();
        registry.b.add(this);
        if (first) {
            com.iab.omid.library.jungroup.b.g.a().b();
        }
        e_3.a(this);
    }

    @Override
    public void a(View view, g purpose) {
        if (g_3) return;
        com.iab.omid.library.jungroup.d.d.a("FriendlyObstruction is null", view);
        for (Object o : c) {
            if (((com.iab.omid.library.jungroup.b.c) o).a.get() == view) return;
        }
        c.add(new com.iab.omid.library.jungroup.b.c(view, purpose));
    }

    /** Registers the ad view. */
    public void a(View view) {
        d = new WeakReference<>(view);
    }
}
