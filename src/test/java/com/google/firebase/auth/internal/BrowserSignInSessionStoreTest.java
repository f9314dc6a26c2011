package com.google.firebase.auth.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BrowserSignInSessionStoreTest {

    @Test
    public void savedSessionIsPoppedOnce() {
        Context context = RuntimeEnvironment.getApplication();
        BrowserSignInSessionStore store = BrowserSignInSessionStore.getInstance();
        store.saveSession(context, "[DEFAULT]", "event-1", "session-1", "SIGN_IN", "google.com", "tenant", "redirect");

        assertNull(store.popSession(context, "[DEFAULT]", "event-2"));
        BrowserSignInSession session = store.popSession(context, "[DEFAULT]", "event-1");
        assertEquals("session-1", session.getSessionId());
        assertEquals("SIGN_IN", session.getOperation());
        assertEquals("google.com", session.providerId);
        assertEquals("tenant", session.tenantId);
        assertEquals("redirect", session.firebaseAppName);
        assertNull(store.popSession(context, "[DEFAULT]", "event-1"));
    }
}
