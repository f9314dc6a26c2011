package com.milavia.openid.sdk;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Binder;
import android.os.Looper;
import android.os.Parcel;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/** OaidManager picks the device's provider, binds its service and hands back the ID it answers. */
@RunWith(RobolectricTestRunner.class)
public class OaidManagerTest {

    @Test(timeout = 20000)
    public void providerServiceAnswersTheOaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the vendor names are hidden strings (blank here): a device whose maker matches them gets the IPC provider
        ShadowBuild.setManufacturer("");
        PackageInfo vendor = new PackageInfo();
        vendor.packageName = "";
        shadowOf(app.getPackageManager()).installPackage(vendor);
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                reply.writeString(code == 1 ? "oaid-1234" : null);
                return true;
            }
        };

        assertEquals("oaid-1234", oaidFrom(app, service));
    }

    @Test(timeout = 20000)
    public void emptyAnswerOnTheMainThreadIsAskedAgainOffIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the bound service answers through its connection callback, on the main thread: first
        // supported but empty, then the ID
        String[] answers = {"", "oaid-5678"};
        int[] asked = {0};
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                reply.writeNoException();
                if (code == 3) {
                    reply.writeInt(1);
                } else {
                    reply.writeString(answers[Math.min(asked[0]++, 1)]);
                }
                return true;
            }
        };
        SdkState.service = new OpenIdBinder();
        SdkState.enabled = true;
        try {
            assertEquals("oaid-5678", oaidFrom(app, service));
        } finally {
            SdkState.service = null;
            SdkState.enabled = false;
        }
    }

    @Test
    public void requestAfterAFailedBindIsAnsweredToo() {
        Application app = RuntimeEnvironment.getApplication();
        // the service's names are hidden strings (blank here): a device without it refuses the bind
        shadowOf(app).declareComponentUnbindable(new ComponentName("", ""));
        OpenIdBinder binder = new OpenIdBinder();
        int[] answered = {0};
        binder.getOaid(app, (supported, id) -> answered[0]++);
        // a retry, as OaidRetryTask makes after the first empty answer
        binder.getOaid(app, (supported, id) -> answered[0]++);
        assertEquals(2, answered[0]);
    }

    // Binds the provider's service (its names are hidden strings, blank here) and waits for the ID OaidManager hands back.
    private static String oaidFrom(Application app, Binder service) throws InterruptedException {
        Intent bind = new Intent();
        bind.setClassName("", "");
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, new ComponentName("", ""), service);

        CountDownLatch done = new CountDownLatch(1);
        AtomicReference<String> oaid = new AtomicReference<>();
        OaidManager.getOaid(app, id -> {
            oaid.set(id);
            done.countDown();
        });
        while (!done.await(20, TimeUnit.MILLISECONDS)) {
            shadowOf(Looper.getMainLooper()).idle();
        }
        return oaid.get();
    }
}
