package com.unity3d.mediation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.sun.net.httpserver.HttpServer;
import com.unity3d.mediation.errors.ShowError;
import com.unity3d.mediation.instantiationservice.SessionManager;
import com.unity3d.mediation.instantiationservice.v1.proto.Enums;
import com.unity3d.mediation.mediationadapter.AdNetwork;
import com.unity3d.mediation.mediationadapter.ad.rewarded.IMediationReward;
import com.unity3d.mediation.retrymanager.RetryManagerImpl;
import com.unity3d.mediation.s2s.S2SServiceImpl;
import com.unity3d.mediation.tracking.TrackingService;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RewardedRedeemTest {

    @Test
    public void rewardSendsTheRedeemEventAndRewardsTheGame() throws Exception {
        List<String> bodies = new ArrayList<>();
        CountDownLatch received = new CountDownLatch(1);
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/s2s/api/v1/events", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                bodies.add(out.toString(StandardCharsets.UTF_8));
            }
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
            received.countDown();
        });
        server.start();
        try {
            t0 hosts = new t0();
            hosts.a.put(c0.a.S2S, "http://127.0.0.1:" + server.getAddress().getPort() + "/s2s");
            S2SServiceImpl service = new S2SServiceImpl(() -> "game-1", hosts, new SessionManager("session-1"),
                    new TrackingService(new OkHttpClient()), new RetryManagerImpl(1, 100L, false));
            List<String> game = new ArrayList<>();
            IRewardedAdShowListener listener = new IRewardedAdShowListener() {
                @Override
                public void onRewardedShowed(RewardedAd ad) {
                }

                @Override
                public void onRewardedClicked(RewardedAd ad) {
                }

                @Override
                public void onRewardedClosed(RewardedAd ad) {
                    game.add("closed");
                }

                @Override
                public void onRewardedFailedShow(RewardedAd ad, ShowError error, String message) {
                }

                @Override
                public void onUserRewarded(RewardedAd ad, IReward reward) {
                    game.add(reward.getAmount() + " " + reward.getType());
                }
            };
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            RewardedAd ad = new RewardedAd();
            o0 showListener = new o0(ad,
                    new RewardedAdShowOptions(new RewardedAdShowOptions.S2SRedeemData("user-7", "extra")),
                    listener, new com.unity3d.mediation.tracking.f(), new com.unity3d.mediation.tracking.c(), service,
                    "unit-1", AdNetwork.UNITY, "placement-1", new ImpressionData.a(),
                    new com.unity3d.mediation.tracking.e("instance-1", "waterfall-1"), false, "session-1",
                    Enums.UsageType.USAGE_TYPE_TEST, activity, 0);

            showListener.onUserRewarded(new IMediationReward() {
                @Override
                public String getType() {
                    return "coins";
                }

                @Override
                public String getAmount() {
                    return "10";
                }
            });
            assertEquals("10 coins", game.get(0));
            assertTrue(received.await(10, TimeUnit.SECONDS));
            String body = bodies.get(0);
            assertTrue(body, body.contains("action=S2S_ACTION_REDEEM_CALLBACKS"));
            assertTrue(body.contains("userId=user-7"));
            assertTrue(body.contains("customData=extra"));
            assertTrue(body.contains("gameId=game-1"));
            assertTrue(body.contains("logging.adNetwork=UNITY"));
            assertTrue(body.contains("logging.waterfallId=waterfall-1"));

            showListener.onClosed();
            assertEquals(AdState.UNLOADED, ad.r.get());
            assertEquals("closed", game.get(1));
        } finally {
            server.stop(0);
        }
    }
}
