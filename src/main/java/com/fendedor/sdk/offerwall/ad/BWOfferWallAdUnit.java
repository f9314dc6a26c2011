/*
 * Drives one offer wall ad from request to display and refresh. It asks the shared AdRenderer for
 * an ad, parses the response into tracking URLs and a page link, then either preloads the page or
 * reports it ready. show() places the shared web view into a caller's container when embedded, or
 * otherwise opens BWOfferWallActivity. The adReady and pending flags coordinate cached results,
 * refreshes and preload outcomes. A main-looper handler keeps re-running loadOfferWall every
 * refreshInterval through message 1. The constructor installs AdUnitCallbackImpl as the global
 * OfferWallWebUtils listener, so closing the activity restarts the cycle.
 */
package com.fendedor.sdk.offerwall.ad;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.fendedor.sdk.AdRendererProvider;
import com.fendedor.sdk.api.exceptions.SdkException;
import com.fendedor.sdk.api.rendering.AdRenderer;
import com.fendedor.sdk.api.rendering.listeners.WebListener;
import com.fendedor.sdk.offerwall.OfferWallWebUtils;
import com.fendedor.sdk.offerwall.activity.BWOfferWallActivity;
import com.fendedor.sdk.offerwall.listener.OfferWallListener2;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class BWOfferWallAdUnit {

    public Context context;
    public AdRenderer renderer;
    public ViewGroup container;
    public boolean embedded;
    public String showUrl;
    public String clickUrl;
    public String installUrl;
    /**
     * Set only by a refresh tick. It makes loadOfferWall skip the cached-ready shortcut and lets a
     * failed preload pass silently.
     */
    public boolean pending;
    public String linkUrl;
    /**
     * Milliseconds. The default is 1000*60*30 = 1,800,000 ms (30 minutes), and it is replaced by
     * the response's "rt".
     */
    public long refreshInterval = 1000 * 60 * 30;
    public boolean refreshEnabled;
    public boolean preload = true;
    public boolean adReady;
    public PackageReceiver packageReceiver;
    public final OfferWallListener2 listener;
    public AdRequest2 adRequest;


    public BWOfferWallAdUnit(Context context, boolean isEmbedded,
                            OfferWallListener2 listener) {
        this.listener = listener;
        this.context = context;
        this.embedded = isEmbedded;
        renderer = AdRendererProvider.getInstance();
        OfferWallWebUtils.setListener(new AdUnitCallbackImpl());
    }

    public boolean isRendererReady() {
        if (renderer != null) {
            return renderer.isReady();
        } else {
            return false;
        }
    }

    public void loadOfferWall() {
        // A cached result is returned immediately only when the call is not a scheduled refresh.
        if (adReady && !pending) {
            listener.onAdLoaded(this);
            return;
        }
        // When the renderer reports ready, the linkUrl from an earlier response is reused and no
        // new request is made.
        if (isRendererReady()) {
            if (preload) {
                OfferWallWebUtils.preloadPage(linkUrl, context, preloadCallback);
            } else {
                adReady = true;
                listener.onAdLoaded(this);
            }
        } else {
            renderer.requestAd(new WebListener() {
                @Override
                public void onSuccess(String responseData) {
                    adRequest = new AdRequest2("", renderer);
                    try {
                        JSONObject jsonObject = new JSONObject(responseData);
                        JSONObject data = jsonObject.optJSONObject("data");
                        showUrl = data.optString("showUrl");
                        clickUrl = data.optString("clickUrl");
                        installUrl = data.optString("installUrl");
                        linkUrl = data.optString("link");
                        // A missing "rt" falls back to 30 minutes; refreshEnabled is false only
                        // when "rt" is 0.
                        refreshInterval = data.optLong("rt", 1000 * 60 * 30);
                        refreshEnabled = refreshInterval != 0;
                        // Only overridden when the key is present, so the previous preload setting
                        // otherwise persists.
                        if (data.has("preload")) {
                            preload = data.optBoolean("preload");
                        }
                        if (embedded) { // embedded offer wall gets the emb=0 parameter
                            linkUrl += linkUrl.contains("?") ? "&emb=0" : "?emb=0";
                        }
                        // On the preload path this method never calls onAdLoaded; the outcome
                        // comes back through preloadCallback.
                        if (preload) {
                            OfferWallWebUtils.preloadPage(linkUrl, context, preloadCallback);
                        } else {
                            if (listener != null) {
                                adReady = true;
                                // Starts the refresh loop. For example, "rt" 600000 triggers a
                                // reload after 10 minutes.
                                if (refreshEnabled && !handler.hasMessages(1)) {
                                    handler.sendEmptyMessageDelayed(1, refreshInterval);
                                }
                                listener.onAdLoaded(BWOfferWallAdUnit.this);
                            }
                        }
                    } catch (Exception ex) {
                        // This path also covers a response without "data": optJSONObject returns
                        // null and the next optString throws.
                        if (listener != null) {
                            adReady = false;
                            listener.onError(new SdkException("SDK internal error", "offerWall ad null"));
                        }
                    }
                }

                @Override
                public void onError(SdkException exception) {
                    listener.onError(exception);
                }
            });
        }
    }

    /**
     * Each tick marks the load as a refresh, reloads, and schedules the next tick while refresh is
     * enabled, so the loop runs until message 1 is removed or refresh is disabled.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(@NonNull Message msg) {
            super.handleMessage(msg);
            pending = true;
            loadOfferWall();
            if (refreshEnabled) {
                handler.sendEmptyMessageDelayed(1, refreshInterval);
            }
        }
    };

    /**
     * A non-null container together with embedded mode moves the shared view into that container;
     * every other case opens the full-screen activity with linkUrl.
     */
    public void show(Activity activity, ViewGroup view) {
        container = view;
        if (view != null && embedded) {
            // The view is detached from its previous parent first, because addView throws on a
            // child that already has a parent.
            if (OfferWallWebUtils.webView != null &&
                    OfferWallWebUtils.webView.getParent() != null) {
                ((ViewGroup) OfferWallWebUtils.webView.getParent()).removeView(OfferWallWebUtils.webView);
            } else if (OfferWallWebUtils.webView == null) {
                adReady = false;
                if (listener != null) {
                    listener.onError(new SdkException("SDK internal error", "showfail, webview null"));
                }
                return;
            }
            view.addView(OfferWallWebUtils.webView);
        } else if (null != renderer) {
            // Registered before launch so that installs made during the wall session are reported;
            // AdUnitCallbackImpl unregisters it when the activity is destroyed.
            registerPackageReceiver();
            renderer.showInActivity(activity, BWOfferWallActivity.class, linkUrl);
        } else if (listener != null) {
            adReady = false;
            listener.onError(new SdkException("SDK internal error", "ad null"));
        }
    }

    /**
     * On a preload result it schedules a refresh if none is queued and sets adReady to the
     * outcome. It consumes pending quietly during a refresh; otherwise it reports the load or an
     * error.
     */
    public PreloadCallback preloadCallback = new PreloadCallback() {
        @Override
        public void onPreload(boolean success) {
            // The hasMessages check keeps the refresh loop from being doubled.
            if (refreshEnabled && !handler.hasMessages(1)) {
                handler.sendEmptyMessageDelayed(1, refreshInterval);
            }
            adReady = success;
            if (pending) {
                pending = false;
            } else if (listener != null && success) {
                listener.onAdLoaded(BWOfferWallAdUnit.this);
            } else if (listener != null) {
                listener.onError(new SdkException("SDK internal error", "offer wall preload fail"));
            }
        }
    };

    // Internal methods

    public final void registerPackageReceiver() {
        if (packageReceiver == null) {
            packageReceiver = new PackageReceiver();
        }
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(Intent.ACTION_PACKAGE_ADDED);
        intentFilter.addAction(Intent.ACTION_PACKAGE_REMOVED);
        // Package add and remove broadcasts carry a "package:" URI, so without this scheme the
        // filter would match none of them.
        intentFilter.addDataScheme("package");
        context.registerReceiver(packageReceiver, intentFilter);
    }

    public final void unregisterPackageReceiver() {
        if (packageReceiver != null) {
            context.unregisterReceiver(packageReceiver);
        }
    }

    public class PackageReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            if (!Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
                return;
            }
            Map<String, String> map = new HashMap<>();
            Uri data = intent.getData();
            // For a "package:" URI the scheme-specific part is the package name.
            String pLabel = data.getSchemeSpecificPart();
            map.put("__BUNDLE__", pLabel);
            // The installUrl template gets __BUNDLE__ replaced by that package name before the
            // event is sent.
            renderer.sendEvent(OfferWallWebUtils.fillTemplate(map, installUrl));
        }
    }

    /**
     * Invoked from BWOfferWallActivity.onDestroy through OfferWallWebUtils.listener.
     */
    class AdUnitCallbackImpl implements AdUnitCallback {

        @Override
        public void onDestroyOfferWall() {
            unregisterPackageReceiver();
            if (listener != null) {
                listener.onAdClosed();
            }
            handler.removeMessages(1);
            // Clearing queued ticks and then sending one right away reloads now and restarts the
            // interval from this point.
            handler.sendEmptyMessage(1);
        }
    }

    public interface AdUnitCallback {
        void onDestroyOfferWall();
    }

    public interface PreloadCallback {
        void onPreload(boolean success);
    }
}
