package com.ixtefen.cc.receiver;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.elrovik.animalcrushmatch.StringDecryptor;
import com.ixtefen.app.outside.SdkCore;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.net.InetSocketAddress;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import pelnorix.PaySdk;
import service.AppDataService;

/** The network coming back retries a login that failed. */
@RunWith(RobolectricTestRunner.class)
public class NetStatusReceiverTest {

    private HttpServer server;

    @After
    public void tearDown() {
        server.stop(0);
        PaySdk.loginPending = false;
    }

    @Test
    public void connectedNetworkRetriesThePendingLogin() throws Exception {
        CountDownLatch request = new CountDownLatch(1);
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            request.countDown();
            exchange.sendResponseHeaders(500, -1);
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        SdkCore.setInstance(SdkCore.create()
                .setServerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .setDataService(new AppDataService(app)));
        PaySdk.lifecycleOwner = null;
        PaySdk.loginPending = true;

        // action and extra name are hidden strings
        Intent intent = new Intent(StringDecryptor.decrypt("", ""));
        intent.putExtra(StringDecryptor.decrypt("", ""), ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        NetStatusReceiver.getInstance().onReceive(app, intent);
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(request.await(5, TimeUnit.SECONDS));
    }
}
