package com.fyber.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;

import com.fyber.offerwall.SdkBootstrap;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserDataTest {

    @After
    public void clear() {
        UserData.INSTANCE.clear();
        UserData.INSTANCE.dirty = false;
        UserData.INSTANCE.encodedQuery = null;
    }

    @Test
    public void targetingQueryCarriesTypedAndCustomValues() {
        UserData.setAge(30);
        UserData.setGender(Gender2.female);
        UserData.setEthnicity(EthnicityKey.hispanic);
        UserData.putCustom("level", 7);
        UserData.putCustom("age", 99);

        Uri query = Uri.parse("?" + UserData.getQuery());

        assertEquals("30", query.getQueryParameter("age"));
        assertEquals("female", query.getQueryParameter("gender"));
        assertEquals("hispanic", query.getQueryParameter("ethnicity"));
        assertEquals("7", query.getQueryParameter("level"));
    }

    @Test
    public void consentIsStoredClearedAndReset() {
        Context context = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = context.getSharedPreferences(SdkBootstrap.PREFERENCES, Context.MODE_PRIVATE);

        UserData.setGdprConsent(true, context);
        UserData.setConsentData("ccpa=1YNN", context);
        assertEquals(1, prefs.getInt(SdkBootstrap.KEY_GDPR_CONSENT, 0));
        assertEquals("ccpa=1YNN", prefs.getString(SdkBootstrap.KEY_CONSENT_DATA, null));

        UserData.clearGdprConsent(context);
        assertEquals(-1, prefs.getInt(SdkBootstrap.KEY_GDPR_CONSENT, 0));

        UserData.resetGdprConsent(context);
        assertFalse(prefs.contains(SdkBootstrap.KEY_GDPR_CONSENT));
        assertFalse(prefs.contains(SdkBootstrap.KEY_CONSENT_DATA));
    }
}
