package com.draratix.android.sdk.om;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import com.iab.omid.library.jungroup.adsession.g;
import com.iab.omid.library.jungroup.adsession.j;
import com.iab.omid.library.jungroup.adsession.l;
import com.iab.omid.library.jungroup.b.a_2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J66 (OM sessions): an Open Measurement session is started around an ad web view, takes an obstruction and is finished. */
@RunWith(RobolectricTestRunner.class)
public class OmAdSessionImplTest {

    @Test
    public void sessionStartedAndFinishedAroundView() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        com.iab.omid.library.jungroup.a_2.a.a(context);
        WebView webView = new WebView(context);
        OmAdSessionImpl controller = new OmAdSessionImpl(j.a("DraraTix", "1.0"), "{\"forVideo\":true,\"customData\":\"ref-1\"}");

        controller.startSession(webView);
        l session = (l) controller.getAdSession();
        assertSame(webView, session.d.get());
        assertTrue(a_2.c.b.contains(session));
        String started = shadowOf(webView).getLastEvaluatedJavascript();
        assertTrue(started, started.contains("startSession") && started.contains("ref-1") && started.contains("JAVASCRIPT"));

        View closeButton = new View(context);
        controller.addFriendlyObstruction(closeButton, g.CLOSE_AD);
        controller.addFriendlyObstruction(closeButton, g.CLOSE_AD);
        assertEquals(1, session.c.size());
        controller.removeFriendlyObstruction(closeButton);
        assertEquals(0, session.c.size());

        controller.finishSession();
        assertTrue(session.g_3);
        assertFalse(a_2.c.b.contains(session));
        assertTrue(shadowOf(webView).getLastEvaluatedJavascript().contains("finishSession"));
        assertNull(controller.getAdSession());
    }
}
