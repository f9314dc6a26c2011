package com.unity3d.services.identifiers.installationid;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class InstallationIdStorageTest {

    @Test
    public void storesAndReadsBackTheInstallationId() {
        Context context = RuntimeEnvironment.getApplication();
        InstallationIdStorage storage = new SharedPreferencesInstallationIdStorage(context, "unityads-installinfo", "unityads-idfi");
        assertEquals("", storage.getInstallationId());
        storage.setInstallationId("id-123");
        assertEquals("id-123", new SharedPreferencesInstallationIdStorage(context, "unityads-installinfo", "unityads-idfi").getInstallationId());
    }
}
