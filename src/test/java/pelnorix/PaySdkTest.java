package pelnorix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import app.core.common.util.AppContextHolder;

import com.elrovik.animalcrushmatch.StringDecryptor;
import com.ixtefen.app.listener.CallListener;
import com.ixtefen.app.listener.OfferWallListener2;
import com.ixtefen.app.outside.AppEnvironment;
import com.ixtefen.app.outside.SdkCore;
import com.ixtefen.app.ui.activity.WithdrawActivity;
import com.ixtefen.cc.outside.GameSdkManager;
import com.ixtefen.data.bean.net.TrackingRecord;
import com.ixtefen.game.listener.OnGameListener;
import com.ixtefen.tech.OutcastCore;
import com.sun.net.httpserver.HttpServer;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.tencent.mmkv.MMKV;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import config.CachePolicy;
import config.RequestApi;
import http.CacheMode;
import mellevia.GetRequest;
import okhttp3.Call;
import service.AppDataService;


/** The bridge's session and cash hooks drive PaySdk. The game server is a local one that fails until a test gives it an answer. */
@RunWith(RobolectricTestRunner.class)
public class PaySdkTest {

    private final List<String> gameCalls = new CopyOnWriteArrayList<>();
    private HttpServer server;
    private volatile String answer;
    private OutcastCore core;

    @SuppressWarnings("unchecked")
    private <T> T recorder(Class<T> type) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
            if (method.getDeclaringClass() == Object.class) {
                return method.getName().equals("equals") ? proxy == args[0]
                        : method.getName().equals("hashCode") ? System.identityHashCode(proxy) : type.getSimpleName();
            }
            gameCalls.add(method.getName() + (args == null ? "[]" : Arrays.toString(args)));
            return null;
        });
    }

    @Before
    public void setUp() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = answer == null ? null : answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(body == null ? 500 : 200, body == null ? -1 : body.length);
            if (body != null) {
                exchange.getResponseBody().write(body);
            }
            exchange.close();
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        AppContextHolder.context = app;
        // what the start sets up before its blank (hidden) server URL stops it: the SDK core on a local address
        MMKV.initialize(app);
        SdkCore.application = app;
        SdkCore.setInstance(SdkCore.create()
                .setServerUrl("http://127.0.0.1:" + server.getAddress().getPort() + "/")
                .setDataService(new AppDataService(app))
                .setCallback(recorder(OfferWallListener2.class)));
        GameSdkManager.getInstance().setGameListener(recorder(OnGameListener.class));
        core = OutcastCore.getInstance();
        PaySdk.lifecycleOwner = null;
        PaySdk.balance = 0;
    }

    @After
    public void tearDown() {
        server.stop(0);
        PaySdk.activity = null;
        PaySdk.loginPending = false;
        PaySdk.busy = false;
        CheckInController.dialogShowing = false;
        AppEnvironment.INSTANCE.setConfig(null);
    }

    private void idleUntilGameGets(String call) throws InterruptedException {
        for (int i = 0; i < 250 && gameCalls.stream().noneMatch(c -> c.startsWith(call)); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    @Test
    public void balanceUpdateLeavesALoginPendingUntilTheServerAnswers() throws Exception {
        core.callUpdateBalance();
        idleUntilGameGets("uB");

        assertTrue(PaySdk.resumed);
        assertTrue(PaySdk.loginPending);
        assertTrue(gameCalls.stream().anyMatch(c -> c.startsWith("uB[0.0, ")));

        // the answer's payload is the user's session record; its keys (and the payload's own) are hidden
        // strings, all "", so every field reads the one value: a balance of 20
        String hidden = StringDecryptor.decrypt("", "");
        answer = new JSONObject().put(hidden, new JSONObject().put(hidden, 20)).toString();
        gameCalls.clear();
        core.callUpdateBalance();
        idleUntilGameGets("uB");
        // the login is done and the game is told the balance the record gives
        assertFalse(PaySdk.loginPending);
        assertTrue(gameCalls.stream().anyMatch(c -> c.startsWith("uB[20.0, ")));
    }

    static class CachedApi implements RequestApi, CachePolicy {
        @Override public String getPath() { return "cached"; }
        @Override public CacheMode getCacheMode() { return CacheMode.CACHE_THEN_NETWORK; }
        @Override public long getCacheTime() { return Long.MAX_VALUE; }
    }

    /** A call of the game server's API whose answer is cached, then refreshed from the server. */
    @Test
    public void cacheThenNetworkCallAnswersFromTheCacheThenFromTheServer() throws Exception {
        List<String> got = new CopyOnWriteArrayList<>();
        CallListener<Object> listener = new CallListener<Object>() {
            @Override public void onSuccess(Object data) { }
            @Override public void onError(Exception e) { got.add("error " + e); }
            @Override public void onResponse(Call call, Object data, boolean fromCache) { got.add(fromCache + " " + data); }
        };
        answer = "first";
        new GetRequest(null).setPayload(new CachedApi()).enqueue(listener);
        for (int i = 0; i < 250 && got.size() < 1; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Arrays.asList("false first"), got);

        answer = "second";
        got.clear();
        new GetRequest(null).setPayload(new CachedApi()).enqueue(listener);
        for (int i = 0; i < 250 && got.size() < 2; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(Arrays.asList("true first", "false second"), got);
    }

    @Test
    public void gameCompleteSettlesTheRoundsReward() {
        RewardManager.pendingCash = 0.5;
        core.gameComplete();

        assertTrue(gameCalls.contains("oR[0.0, " + PaySdk.formatAmount() + ", 0.5]"));
        assertEquals(0.0, RewardManager.pendingCash, 0.0);
    }

    @Test
    public void levelReachedOpensTheDailyCheckInUpToItsHiddenDefault() {
        PaySdk.activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();
        // the login's session record names the level the check-in opens from
        TrackingRecord record = new TrackingRecord();
        record.level = 3;
        AppEnvironment.INSTANCE.setConfig(record);

        core.showDialog(2);
        assertFalse(CheckInController.dialogShowing);

        // not over a running pay step
        PaySdk.busy = true;
        core.showDialog(3);
        assertFalse(CheckInController.dialogShowing);

        // a rewarded ad the ad SDK has none ready for ends the pay step: the check-in opens
        core.playRewardedVideo(true);
        core.showDialog(3);
        assertTrue(CheckInController.dialogShowing);
        // the saved check-in days default to a hidden string: "" is no JSON array, the dialog stops there
        assertThrows(JSONException.class, () -> shadowOf(Looper.getMainLooper()).idle());
        assertNotNull(CheckInController.getCheckInDialog());
    }

    @Test
    public void launchCashOpensTheWithdrawScreen() {
        PaySdk.activity = Robolectric.buildActivity(UnityPlayerActivity.class).setup().get();

        core.launchCash();

        assertEquals(WithdrawActivity.class.getName(),
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getComponent().getClassName());
    }
}
