package com.fendedor.sdk.api.rendering;

import android.content.Context;
import android.view.ViewGroup;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;

import com.fendedor.sdk.AdLog;
import com.fendedor.sdk.AdRequest2;
import com.fendedor.sdk.AdSize;
import com.fendedor.sdk.BaseAdUnit;
import com.fendedor.sdk.BidItem;
import com.fendedor.sdk.ClickAction;
import com.fendedor.sdk.ClickHandler;
import com.fendedor.sdk.UrlClickAction;
import com.fendedor.sdk.WebViewCache;
import com.fendedor.sdk.api.data.AdFormat;
import com.fendedor.sdk.api.exceptions.SdkException;
import com.fendedor.sdk.api.rendering.listeners.BannerViewListener;

import java.util.EnumSet;
import java.util.HashSet;
import java.util.Set;

/**
 * A jyOs banner: wins a display bid like the other ad units, then shows the creative inside
 * itself (reported shown once the banner is on screen); a tap on the creative opens its link
 * through the click actions (the ad browser, which reports to the unit by its token).
 */
public class BannerView extends FrameLayout {
    public final String adUnitId;
    public final AdSize adSize;
    public BannerViewListener listener;
    public WebView creativeView;
    public final BaseAdUnit adUnit;

    public BannerView(Context context, String adUnitId, AdSize adSize) {
        super(context);
        this.adUnitId = adUnitId;
        this.adSize = adSize;
        adUnit = new BaseAdUnit(context) {
            @Override
            public void dispatchEvent(AdEvent event) {
                BannerViewListener l = listener;
                if (event == AdEvent.ON_LOADED) {
                    attachCreative();
                    if (l != null) {
                        l.onLoaded(BannerView.this);
                    }
                    reportShown();
                } else if (l != null && event == AdEvent.ON_CLICKED) {
                    l.onClicked(BannerView.this);
                } else if (l != null && event == AdEvent.ON_CLOSED) {
                    l.onClosed(BannerView.this);
                }
            }

            @Override
            public void handleWin(BidItem bidItem) {
                if (isWinnerBidNull()) {
                    setAdState(AdState.READY_FOR_LOAD);
                    onError(new SdkException("SDK internal error", "no fill"));
                    return;
                }
                loadAd();
            }

            @Override
            public void checkController() {
            }

            @Override
            public boolean canReload() {
                return true;
            }

            @Override
            public void onError(SdkException exception) {
                if (listener != null) {
                    listener.onError(BannerView.this, exception);
                }
            }
        };
        AdRequest2 request = new AdRequest2();
        request.setAdUnitId(adUnitId);
        request.setAdFormats(EnumSet.of(AdFormat.DISPLAY));
        adUnit.loadRequest(request);
    }

    public void setBannerListener(BannerViewListener listener) {
        this.listener = listener;
    }

    public void setExtraInfo(String extraInfo) {
        adUnit.setCustomData(extraInfo);
    }

    public void setBidfloor(double bidFloor) {
        adUnit.setBidFloor(bidFloor);
    }

    public void load() {
        adUnit.load();
    }

    public double getPrice() {
        return adUnit.getPrice();
    }

    void attachCreative() {
        BidItem bid = adUnit.winnerBid;
        WebView view;
        synchronized (WebViewCache.class) {
            view = WebViewCache.webViews.remove(bid.id);
        }
        if (view == null) {
            return;
        }
        if (creativeView != null) {
            removeView(creativeView);
            creativeView.destroy();
        }
        creativeView = view;
        creativeView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView v, WebResourceRequest request) {
                openLink(request.getUrl().toString());
                return true;
            }
        });
        int width = adSize == null || adSize.width <= 0 ? ViewGroup.LayoutParams.MATCH_PARENT : AdLog.dpToPx(adSize.width, getContext());
        int height = adSize == null || adSize.height <= 0 ? ViewGroup.LayoutParams.WRAP_CONTENT : AdLog.dpToPx(adSize.height, getContext());
        addView(creativeView, new LayoutParams(width, height));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        reportShown();
    }

    /** Reports a loaded creative shown once the banner is on screen (attached to a window). */
    void reportShown() {
        if (!isAttachedToWindow() || creativeView == null || adUnit.adState != BaseAdUnit.AdState.LOADED) {
            return;
        }
        adUnit.setAdState(BaseAdUnit.AdState.SHOWN);
        BaseAdUnit.fire(adUnit.winnerBid.reportSh);
        if (listener != null) {
            listener.onShown(this);
        }
    }

    /** A tap on the creative: report the click and open the link in the ad browser. */
    public void openLink(String url) {
        BidItem bid = adUnit.winnerBid;
        if (bid != null) {
            BaseAdUnit.fire(bid.reportCk);
        }
        adUnit.dispatchEvent(BaseAdUnit.AdEvent.ON_CLICKED);
        adUnit.registerBridge();
        Set<ClickAction> actions = new HashSet<>();
        actions.add(new UrlClickAction(0, null, null, true, adUnit.token));
        new ClickHandler(actions, null, adUnitId).handleUrl(getContext(), url, null, true);
    }

    public void destroy() {
        if (creativeView != null) {
            removeView(creativeView);
            creativeView.destroy();
            creativeView = null;
        }
        adUnit.onCleanup();
    }
}
