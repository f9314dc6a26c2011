package com.fendedor.sdk;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.webkit.WebView;

import com.fendedor.sdk.api.data.AdFormat;
import com.fendedor.sdk.api.exceptions.SdkException;
import com.fendedor.sdk.api.rendering.AdRenderer;
import com.fendedor.sdk.h5.inter.BwInterPreLoadActivity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * An ad unit of the jyOs network: asks the ad server ({@link SdkSettings#serverUrl}) for a bid,
 * lets the unit judge the winner, preloads the winning creative and shows it in the H5 screen, whose
 * events come back through an {@link AdCallback} registered under the unit's token.
 */
public abstract class BaseAdUnit {

    public enum AdEvent {
        ON_LOADED,
        ON_SHOWN,
        ON_CLICKED,
        ON_CLOSED,
        ON_REWARDED
    }

    public enum AdState {
        READY_FOR_LOAD,
        LOADING,
        LOADED,
        SHOWN
    }

    public final Context context;
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final String token = UUID.randomUUID().toString();
    public AdRequest2 adRequest;
    public BidItem winnerBid;
    public AdState adState = AdState.READY_FOR_LOAD;
    /** Bid request settings the app's adapters give: false marks the request as a test. */
    public boolean live = true;
    public boolean secure;
    /** Longest video the unit takes, in seconds; 0 leaves it open. */
    public int maxVideoDuration;
    public double bidFloor;
    /** The app's signed data, sent with the bid request. */
    public String customData;
    /** Milliseconds the last bid request took to answer. */
    public long responseTime;
    /** A video unit's loaded VAST ad and the media it plays once shown. */
    public VideoAdView videoView;
    public Uri videoUri;
    /**
     * Set when the unit's screen opens: the first touch it reports is the ad's click. Touches after
     * a click (on the landing page it opened) belong to that click and count no other.
     */
    public boolean awaitingClick;

    public BaseAdUnit(Context context) {
        this.context = context;
        AppContext.init(context);
        DeviceInfo info = DeviceInfo.getInstance();
        synchronized (info) {
            if (info.context == null) {
                info.init(context.getApplicationContext());
            }
        }
    }

    public abstract void dispatchEvent(AdEvent event);

    public abstract void handleWin(BidItem bidItem);

    public abstract void checkController();

    public abstract boolean canReload();

    public abstract void onError(SdkException exception);

    public void loadRequest(AdRequest2 request) {
        this.adRequest = request;
    }

    public void setAdState(AdState state) {
        this.adState = state;
    }

    public void setLive(boolean live) {
        this.live = live;
    }

    public void setSecure(boolean secure) {
        this.secure = secure;
    }

    public void setMaxVideoDuration(int seconds) {
        this.maxVideoDuration = seconds;
    }

    public void setBidFloor(double bidFloor) {
        this.bidFloor = bidFloor;
    }

    public void setCustomData(String customData) {
        this.customData = customData;
    }

    /** The id of the bid request (the unit's token). */
    public String getRequestId() {
        return token;
    }

    public long getResponseTime() {
        return responseTime;
    }

    /** The network (seat) of the winning bid, or "" before one won. */
    public String getNetwork() {
        return winnerBid == null || winnerBid.seat == null ? "" : winnerBid.seat;
    }

    public boolean isWinnerBidNull() {
        return winnerBid == null;
    }

    public double getPrice() {
        return winnerBid == null ? 0 : winnerBid.price;
    }

    /** Sends the bid request; the highest bid is handed to {@link #handleWin(BidItem)} on the main thread. */
    public void load() {
        if (adState != AdState.READY_FOR_LOAD && !canReload()) {
            onError(new SdkException("SDK internal error", "ad unit is " + adState));
            return;
        }
        final String server = SdkSettings.serverUrl;
        if (TextUtils.isEmpty(server) || adRequest == null) {
            onError(new SdkException("SDK internal error", "no ad server set"));
            return;
        }
        setAdState(AdState.LOADING);
        checkController();
        final String body = bidRequest().toString();
        final long sentAt = System.currentTimeMillis();
        new Thread(() -> {
            BidItem best = null;
            SdkException failure = null;
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(server).openConnection();
                conn.setConnectTimeout(10_000);
                conn.setReadTimeout(10_000);
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int code = conn.getResponseCode();
                if (code == HttpURLConnection.HTTP_OK) {
                    BidResponseParser parsed = BidResponseParser.parse(new JSONObject(AdRenderer.read(conn.getInputStream())));
                    for (BidItem bid : parsed.bids) {
                        if (bid.adm != null && (best == null || bid.price > best.price)) {
                            best = bid;
                        }
                    }
                } else if (code != HttpURLConnection.HTTP_NO_CONTENT) {
                    failure = new SdkException("Network error", "bid request failed: " + code);
                }
            } catch (Exception e) {
                failure = new SdkException("Network error", String.valueOf(e.getMessage()));
            } finally {
                if (conn != null) {
                    conn.disconnect();
                }
            }
            final BidItem winner = best;
            final SdkException error = failure;
            final long answeredAt = System.currentTimeMillis();
            mainHandler.post(() -> {
                responseTime = answeredAt - sentAt;
                if (error != null) {
                    setAdState(AdState.READY_FOR_LOAD);
                    onError(error);
                    return;
                }
                winnerBid = winner;
                handleWin(winner);
            });
        }).start();
    }

    JSONObject bidRequest() {
        JSONObject request = new JSONObject();
        try {
            JSONArray formats = new JSONArray();
            for (AdFormat format : adRequest.adFormats) {
                formats.put(format.name().toLowerCase());
            }
            request.put("id", token);
            JSONObject imp = new JSONObject().put("id", adRequest.adUnitId).put("formats", formats);
            if (bidFloor > 0) {
                imp.put("bidfloor", bidFloor);
            }
            if (secure) {
                imp.put("secure", 1);
            }
            if (maxVideoDuration > 0) {
                imp.put("video", new JSONObject().put("maxduration", maxVideoDuration));
            }
            addAssets(imp);
            request.put("imp", new JSONArray().put(imp));
            if (!live) {
                request.put("test", 1);
            }
            if (customData != null) {
                request.put("ext", new JSONObject().put("customdata", customData));
            }
            request.put("app", new JSONObject().put("bundle", context.getPackageName()));
            JSONObject device = new JSONObject();
            DeviceInfo.getInstance().addDeviceInfo(device);
            request.put("device", device);
            if (AppContext.userId != null) {
                request.put("user", new JSONObject().put("id", AppContext.userId));
            }
        } catch (org.json.JSONException ignored) {
        }
        return request;
    }

    /** Adds what this kind of unit asks for to its impression (native assets); none by default. */
    public void addAssets(JSONObject imp) throws org.json.JSONException {
    }

    /** The full-screen activity that shows this unit's creative. */
    public Class<? extends Activity> screen() {
        return BwInterPreLoadActivity.class;
    }

    /**
     * Preloads the winning creative for the screens: an H5 page by its URL, a video unit's VAST
     * markup as a video ad, a display unit's page through the HTML loader and its markup as MRAID.
     */
    public void loadAd() {
        final BidItem bid = winnerBid;
        final Context app = context.getApplicationContext();
        boolean video = adRequest.adFormats.contains(AdFormat.VIDEO);
        if (bid.admIsUrl && video) {
            synchronized (WebViewCache.class) {
                WebViewCache.load(app, bid.adm, bid.id);
            }
            creativeLoaded(bid, WebViewCache.webViews.get(bid.id));
        } else if (video) {
            new VastResponseHandler(result -> onVast(bid, result)).handleVastResponse(bid.adm, token);
        } else if (bid.admIsUrl) {
            new HtmlCreativeLoader(new TouchTracker(), new UnitValue(bid.adm), new MraidWebView(app, null, null),
                    new CreativeViewCallback(null) {
                        @Override
                        public void onViewCreated(MraidWebView oldView, AdContainerView view, UnitValue creative) {
                            view.removeView(view.webView);
                            creativeLoaded(bid, view.webView);
                        }
                    }).run();
        } else {
            MraidWebView view = new MraidWebView(app, bid.adm, bid.width, bid.height, v -> creativeLoaded(bid, v),
                    new AdViewImpl(null, null));
            view.setBaseJSInterface(new MraidInterface(app, view));
            view.mraidEnabled = true;
            synchronized (WebViewCache.class) {
                WebViewCache.webViews.put(bid.id, view);
            }
            view.loadAdContent();
        }
    }

    /**
     * The end of a video unit's VAST chain: the inline ad's media plays in a video ad once shown; a
     * tap (on the ad, or on its button when the bid's clickType asks for one) opens the ad's
     * ClickThrough and counts the click with the chain's ClickTracking.
     */
    void onVast(BidItem bid, VastResult result) {
        if (result.error != null) {
            setAdState(AdState.READY_FOR_LOAD);
            onError(result.error);
            return;
        }
        try {
            XmlParserBase inline = ((AnalyticsEventName) result.documents[1]).vast.ads.get(0).inline;
            String[] hms = inline.findAll("Duration").get(0).text.split(":");
            videoUri = Uri.parse(inline.findAll("MediaFile").get(0).text);
            videoView = new VideoAdView(context.getApplicationContext(), new AdTrackerImpl(result) {
                @Override
                public void trackEvent(AdEventType type) {
                    super.trackEvent(type);
                    if (type == AdEventType.AD_CLICK) {
                        click(bid, Collections.emptyMap());
                    }
                }
            }, bid.adm, false, token);
            List<XmlParserBase> clickThrough = inline.findAll("ClickThrough");
            videoView.setCallToActionUrl(clickThrough.isEmpty() ? null : clickThrough.get(0).text);
            videoView.setClickType(bid.clickType);
            videoView.addCallToActionButton();
            videoView.setVastVideoDuration(Math.round((Long.parseLong(hms[0]) * 3600
                    + Long.parseLong(hms[1]) * 60 + Double.parseDouble(hms[2])) * 1000));
        } catch (Exception e) {
            setAdState(AdState.READY_FOR_LOAD);
            onError(new SdkException("SDK internal error", "VAST inline ad without media or duration: " + e.getMessage()));
            return;
        }
        // The screens show a web view: an empty page hosts the video ad.
        WebView page = new WebView(context.getApplicationContext());
        page.loadDataWithBaseURL(null, "", "text/html", "UTF-8", null);
        page.addView(videoView);
        creativeLoaded(bid, page);
    }

    /** Caches the loaded creative for the screens, fires the win and fill trackers and reports the unit loaded. */
    void creativeLoaded(BidItem bid, WebView view) {
        if (adState != AdState.LOADING) {
            return;
        }
        synchronized (WebViewCache.class) {
            WebViewCache.webViews.put(bid.id, view);
        }
        fire(bid.nurl);
        fire(bid.reportWn);
        fire(bid.reportFl);
        setAdState(AdState.LOADED);
        dispatchEvent(AdEvent.ON_LOADED);
    }

    /** Opens the loaded creative full screen. */
    public void show(Activity activity) {
        if (adState != AdState.LOADED || winnerBid == null) {
            onError(new SdkException("SDK internal error", "ad not loaded"));
            return;
        }
        registerBridge();
        awaitingClick = true;
        setAdState(AdState.SHOWN);
        Intent intent = new Intent(activity, screen());
        intent.putExtra("token", token);
        intent.putExtra("id", winnerBid.id);
        intent.putExtra("url", winnerBid.admIsUrl ? winnerBid.adm : null);
        activity.startActivity(intent);
    }

    /** Registers this unit's callback under its token, where its screens and the ad browser find it. */
    public void registerBridge() {
        final BidItem bid = winnerBid;
        synchronized (BridgeRegistry.bridges) {
            BridgeRegistry.bridges.put(token, new AdCallback() {
                @Override
                public void onError(SdkException error) {
                    BaseAdUnit.this.onError(error);
                }

                @Override
                public void onShow() {
                    if (videoView != null) {
                        videoView.setVideoUri(videoUri);
                    }
                    fire(bid.reportSh);
                    dispatchEvent(AdEvent.ON_SHOWN);
                }

                @Override
                public void onClose() {
                    onCleanup();
                    dispatchEvent(AdEvent.ON_CLOSED);
                }

                @Override
                public void onTouchData(Map<String, String> touchData) {
                    if (awaitingClick) {
                        click(bid, touchData);
                    } else {
                        fire(bid.reportMp, touchData);
                    }
                }

                @Override
                public void onReward() {
                    dispatchEvent(AdEvent.ON_REWARDED);
                }

                @Override
                public void reportDuration(long durationMillis) {
                    fire(bid.reportLp, Collections.singletonMap("duration", String.valueOf(durationMillis)));
                }
            });
        }
    }

    /** One click on the shown ad: its click reports, with the touch that led to it, and ON_CLICKED. */
    void click(BidItem bid, Map<String, String> touchData) {
        awaitingClick = false;
        fire(bid.reportCk, touchData);
        dispatchEvent(AdEvent.ON_CLICKED);
    }

    public void destroy() {
        onCleanup();
    }

    public void onCleanup() {
        if (videoView != null && videoView.videoPlayer.progressTask != null) {
            videoView.videoPlayer.stopPlayback();
            videoView.videoPlayer.progressTask.cancel(true);
        }
        synchronized (BridgeRegistry.bridges) {
            BridgeRegistry.bridges.remove(token);
        }
        if (winnerBid != null) {
            synchronized (WebViewCache.class) {
                WebViewCache.webViews.remove(winnerBid.id);
            }
        }
        setAdState(AdState.READY_FOR_LOAD);
    }

    public static void fire(List<String> urls) {
        if (urls != null) {
            for (String url : urls) {
                fire(url);
            }
        }
    }

    /** Sends each URL with the values added as query parameters. */
    public static void fire(List<String> urls, Map<String, String> params) {
        for (String url : urls) {
            if (TextUtils.isEmpty(url)) {
                continue;
            }
            Uri.Builder builder = Uri.parse(url).buildUpon();
            for (Map.Entry<String, String> param : params.entrySet()) {
                builder.appendQueryParameter(param.getKey(), param.getValue());
            }
            fire(builder.toString());
        }
    }

    public static void fire(String url) {
        if (!TextUtils.isEmpty(url)) {
            com.fendedor.sdk.AdRendererProvider.getInstance().sendEvent(url);
        }
    }
}
