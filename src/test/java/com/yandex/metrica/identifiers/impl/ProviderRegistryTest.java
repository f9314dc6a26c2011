package com.yandex.metrica.identifiers.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.os.Bundle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProviderRegistryTest {

    static final class LocalAdvIdService extends AdvIdStub {
        LocalAdvIdService() {
            attachInterface(this, "com.yandex.android.advid.service.YandexAdvIdInterface");
        }

        @Override
        public String getAdvId() {
            return "adv-1";
        }

        @Override
        public boolean isAdvIdTrackingLimited() {
            return true;
        }

        @Override
        public android.os.IBinder asBinder() {
            return this;
        }
    }

    @Test
    public void yandexIdIsReadThroughTheBoundService() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).setBindServiceCallsOnServiceConnectedDirectly(true);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(YandexProviderFactory.SERVICE,
                new ComponentName("com.yandex.android.advid", "AdvIdService"), new LocalAdvIdService());

        Bundle bundle = new ProviderRegistry().getBundle(app, "yandex");

        assertEquals("adv-1", bundle.getString("id"));
        assertTrue(bundle.getBoolean("limited"));
    }

    @Test
    public void unknownKeyOrUnboundServiceGivesNoBundle() {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareActionUnbindable(HuaweiProviderFactory.SERVICE.getAction());
        ProviderRegistry registry = new ProviderRegistry();

        assertNull(registry.getBundle(app, null));
        assertNull(registry.getBundle(app, "other"));
        assertNull(registry.getBundle(app, "huawei"));
    }
}
