package com.fyber;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.os.Looper;

import com.fyber.currency.Currency;
import com.fyber.currency.CurrencyError;
import com.fyber.offerwall.HostInfo;
import com.fyber.requesters.CurrencyCallback;
import com.fyber.requesters.CurrencyRequester;
import com.fyber.requesters.ErrorCode;
import com.fyber.utils.UrlBuilder;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class OfferWallSdkTest {

    private static final String TOKEN = "token-xyz";

    private HttpServer server;
    private final BlockingQueue<String> installs = new ArrayBlockingQueue<>(4);
    private final BlockingQueue<String> vcsQueries = new ArrayBlockingQueue<>(4);
    private volatile int vcsStatus = 200;
    private volatile String vcsBody;
    private volatile String vcsSignatureSecret = TOKEN;
    private Activity activity;

    @Before
    public void setUp() throws Exception {
        OfferWallSdk.instance = null;
        HostInfo.INSTANCE = null;
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/installs", exchange -> {
            installs.add(exchange.getRequestURI().getRawQuery());
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        server.createContext("/vcs", exchange -> {
            vcsQueries.add(exchange.getRequestURI().getRawQuery());
            byte[] body = vcsBody.getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("X-Signature", sha1(vcsBody + vcsSignatureSecret));
            exchange.sendResponseHeaders(vcsStatus, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        UrlBuilder.baseUrl = "http://127.0.0.1:" + server.getAddress().getPort();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
        UrlBuilder.baseUrl = "";
        OfferWallSdk.instance = null;
    }

    private static String sha1(String text) {
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-1").digest(text.getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static class Recorder implements CurrencyCallback {
        volatile Object outcome;

        @Override public void onCurrencyReceived(Currency currency) { outcome = currency; }
        @Override public void onCurrencyFailed(CurrencyError error) { outcome = error; }
        @Override public void onResult(ErrorCode errorCode) { outcome = errorCode; }
    }

    private Object await(Recorder recorder) throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (recorder.outcome == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertNotNull("no currency outcome delivered", recorder.outcome);
        return recorder.outcome;
    }

    private OfferWallSdk start() throws InterruptedException {
        OfferWallSdk sdk = OfferWallSdk.init("1234", activity).setUserId(" user-1 ").setAppId(TOKEN);
        sdk.reportAppStart();
        Uri install = Uri.parse("?" + installs.poll(10, TimeUnit.SECONDS));
        assertEquals("1234", install.getQueryParameter("appid"));
        assertEquals("user-1", install.getQueryParameter("uid"));
        return sdk;
    }

    @Test
    public void initRejectsAdvertiserAppIds() {
        try {
            OfferWallSdk.init("12345678901234567", activity);
            fail("a 17-character app id belongs to an advertiser");
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void currencyBeforeStartReportsSdkNotStarted() throws Exception {
        OfferWallSdk.init("1234", activity);
        Recorder recorder = new Recorder();

        CurrencyRequester.create(recorder).dispatch(activity);

        assertEquals(ErrorCode.SDK_NOT_STARTED, await(recorder));
    }

    @Test
    public void appStartReportThenSignedCurrencyDeltaReachesCallback() throws Exception {
        start();
        vcsBody = "{\"delta_of_coins\":12.5,\"latest_transaction_id\":\"tx-9\",\"currency_id\":\"coins\","
                + "\"currency_name\":\"Coins\",\"is_default\":true}";
        Recorder recorder = new Recorder();

        CurrencyRequester.create(recorder).withCurrencyId("coins").withNotifyOnReward(false).dispatch(activity);

        Currency currency = (Currency) await(recorder);
        assertEquals(12.5, currency.getAmount(), 0.0);
        assertEquals("coins", currency.getCode());
        assertEquals("tx-9", currency.latestTransactionId);
        Uri query = Uri.parse("?" + vcsQueries.poll(1, TimeUnit.SECONDS));
        assertEquals("coins", query.getQueryParameter("currency_id"));
        assertNotNull("signed request", query.getQueryParameter("hashkey"));
    }

    @Test
    public void serverErrorAndBadSignatureReachCallbackAsCurrencyErrors() throws Exception {
        start();
        vcsStatus = 400;
        vcsBody = "{\"code\":\"ERROR_INVALID_CURRENCY\",\"message\":\"unknown currency\"}";
        Recorder recorder = new Recorder();

        CurrencyRequester.create(recorder).withCurrencyId("gems").dispatch(activity);

        CurrencyError error = (CurrencyError) await(recorder);
        assertEquals(CurrencyError.ErrorType.ERROR_RESPONSE, error.getErrorType());
        assertEquals("unknown currency", error.getMessage());

        vcsStatus = 200;
        vcsBody = "{\"delta_of_coins\":5}";
        vcsSignatureSecret = "forged";
        Recorder second = new Recorder();
        CurrencyRequester.create(second).dispatch(activity);
        assertEquals(CurrencyError.ErrorType.INVALID_SIGNATURE, ((CurrencyError) await(second)).getErrorType());
        assertTrue(vcsQueries.size() >= 1);
    }
}
