/*
 * Shows HTML ad markup in a WebView and drives the MRAID lifecycle around it. The six-argument
 * constructor sets size and markup and configures the view, then loadAdContent builds a shared
 * feature script, wraps the markup in a full page with viewport and centering styles, installs a
 * touch recorder and loads the page. Once the page is ready, onAdReady runs the MRAID start-up
 * through mraidInterface a single time and notifies the preload listener. Touch details collected
 * in touchMap are later reported through the AdViewImpl listener, and window focus changes stop or
 * restart visibility tracking.
 */
package com.fendedor.sdk;

import android.content.Context;
import android.graphics.Rect;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.HashMap;
import java.util.Map;

public class MraidWebView extends BaseAdWebView implements JsBridge.JavascriptCallback {

  public String adHtml;
  public MraidListener mraidListener;
  public PreloadListener preloadedListener;
  public MraidInterface mraidInterface;
  public long touchStartTime;
  public boolean mraidEnabled;
  public AdDialog dialog;
  public boolean clicked = false;
  public String targetUrl;
  public boolean expanded;
  public boolean clickable = true;
  public String jsName;
  public int adWidth;
  public int adHeight;
  public String headLanguage;

  /**
   * Filled by the touch listener and handed to the reporting listener as the same map instance,
   * not a snapshot.
   */
  public final Map<String, String> touchMap = new HashMap<>();

  /**
   * Unlike the other constructor this does not call initWebView, so settings are applied only if
   * the caller does so.
   */
  public MraidWebView(Context context, PreloadListener preloadedListener, MraidListener mraidListener) {
    super(context);
    this.preloadedListener = preloadedListener;
    this.mraidListener = mraidListener;
  }

  public MraidWebView(Context context, String html, int width, int height, PreloadListener preloadedListener, MraidListener mraidListener) {
    super(context);
    adWidth = width;
    adHeight = height;
    adHtml = html;
    this.preloadedListener = preloadedListener;
    this.mraidListener = mraidListener;
    initWebView();
  }

  public void setNeedJumpToBrowser(boolean need) {
  }

  public void initWebView() {
    setScrollBarStyle(SCROLLBARS_INSIDE_OVERLAY);
    setFocusable(true);
    setHorizontalScrollBarEnabled(false);
    setVerticalScrollBarEnabled(false);
    applySettings();
  }

  public void loadAdContent() {
    setVisibility(View.INVISIBLE);
    // The feature script is built once and cached in a static field, so all views share the first
    // result.
    if (MraidConstants.supportsScript == null) {
      String[] features = new String[]{"sms", "tel", "calendar", "storePicture", "inlineVideo", "location", "vpaid"};
      int[] codes = new int[]{0x00001, 0x00002, 0x00004, 0x08, 0x10, 0x20, 0x40};
      // With flags at 0, (0 & code) == code is false for every nonzero code, so each feature value
      // comes from AdLog.isFeatureSupported.
      int flags = 0x00000;
      int support_count = 7;
      StringBuilder builder = new StringBuilder();
      builder.append("mraid.allSupports = ").append("{");
      for (int i = 0; i < support_count; i++) {
        builder.append(features[i]).append(":");
        builder.append((flags & codes[i]) == codes[i] ? "false" : AdLog.isFeatureSupported(features[i]));
        if (i < support_count - 1) {
          builder.append(",");
        }
      }
      builder.append("};");
      AdLog.log(Log.DEBUG, MraidConstants.TAG, "Supported features: " + builder.toString());
      MraidConstants.supportsScript = builder.toString();
    }
    String userAgent = UserAgentProvider.getInstance(getContext()).userAgent;
    // An existing client is kept, so a later userAgent or headLanguage change does not reach it.
    if (client == null) {
      client = new AdWebViewClient(this, userAgent, headLanguage);
    }
    setWebViewClient(client);
    String content = adHtml;
    String initialScale = getInitialScaleValue();

    String metaViewport;
    // Example: an initial scale of "0.5" yields initial-scale=0.5 with minimum-scale=0.01; null or
    // empty leaves only width=device-width.
    if (initialScale != null && !initialScale.isEmpty()) {
      metaViewport = "<meta name='viewport' content='width=device-width, initial-scale=" + initialScale + ", minimum-scale=0.01' />";
    } else {
      metaViewport = "<meta name='viewport' content='width=device-width' />";
    }

    String style = "<body><style type='text/css'>html,body {margin: 0;padding: 0;width: 100%;height: 100%;}html {display: table;}body {display: table-cell;vertical-align: middle;text-align: center;}</style>";

    // adHtml is replaced by the wrapped page; content still holds the raw ad markup captured
    // before the wrap.
    adHtml = "<html><head>" + metaViewport + style + content + "</body></html>";

    setOnTouchListener(new OnTouchListener() {
      @Override
      public boolean onTouch(View v, MotionEvent event) {
        // A new gesture clears the previous gesture's data, so the map never mixes two touches.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
          touchMap.clear();
          float x = event.getRawX();
          float y = event.getRawY();
          touchStartTime = System.currentTimeMillis();
          touchMap.put("down", x + "," + y);
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
          float x = event.getRawX();
          float y = event.getRawY();
          touchMap.put("up", x + "," + y);
          touchMap.put("press", String.valueOf(event.getPressure()));
          touchMap.put("size", String.valueOf(event.getSize()));
          touchMap.put("tooltype", String.valueOf(event.getToolType(0)));
          touchMap.put("deviceid", String.valueOf(event.getDeviceId()));
          touchMap.put("source", String.valueOf(event.getSource()));
          // ts is the gesture length in milliseconds; e.g. down at 1000 and up at 1180 gives
          // "180".
          touchMap.put("ts", String.valueOf(System.currentTimeMillis() - touchStartTime));
        }
        // Runs for every touch action, including a bare MOVE or CANCEL, so any contact marks the
        // view as clicked.
        setIsClicked(true);
        // Only MOVE events are consumed, which keeps them from the WebView's own handling; DOWN
        // and UP still reach it.
        return event.getAction() == MotionEvent.ACTION_MOVE;
      }
    });

    // The domain-based base URL lets relative links in the ad markup resolve against that host.
    loadDataWithBaseURL("http://" + domain + "/", adHtml, "text/html", "utf-8", null);
  }

  public MraidInterface getMRAIDInterface() {
    return mraidInterface;
  }

  public void setBaseJSInterface(MraidInterface jsInterface) {
    mraidInterface = jsInterface;
  }

  public boolean isMraidEnabled() {
    return mraidEnabled;
  }

  @Override
  public void onSizeChanged(int w, int h, int ow, int oh) {
    super.onSizeChanged(w, h, ow, oh);
    // Requires mraidInterface to be set whenever mraidEnabled is true, or this call fails.
    if (mraidEnabled) {
      getMRAIDInterface().updateSize(null);
    }
  }

  public void onAdReady() {
    if (mraidEnabled) {
      MraidInterface inf = getMRAIDInterface();
      if (inf.webView != null) {
        // A null visibleRect marks the first ready call; storing the rect makes later calls skip
        // the MRAID start-up.
        if (inf.screenMetrics.visibleRect == null) {
          Rect rect = new Rect();
          inf.webView.getGlobalVisibleRect(rect);
          inf.screenMetrics.visibleRect = rect;
          if (inf.webView.mraidEnabled) {
            inf.mraidHelper.attach(inf.context);
          }
          // allSupports and the default state are pushed before mraid.onReady(), so ad script sees
          // them when its ready handler runs; the script must have been built by loadAdContent
          // first.
          inf.controller.injectJavaScript(MraidConstants.supportsScript);
          inf.controller.fireStateChange("default");
          MraidController controller = inf.controller;
          controller.stateHolder.state = "default";
          controller.injectJavaScript("mraid.onReady();");
        }
      }
    }
    // The preload listener is notified on every call, whether or not MRAID is enabled or already
    // started.
    PreloadListener listener = preloadedListener;
    if (listener != null) {
      listener.onPreloaded(this);
    }
  }

  @Override
  public void onWindowFocusChanged(boolean focus) {
    super.onWindowFocusChanged(focus);
    // Requires mraidListener to be an AdViewImpl; a missing watcher makes focus changes a no-op.
    VisibilityWatcher watcher = ((AdViewImpl) mraidListener).visibilityWatcher;
    if (watcher != null) {
      CreativeVisibilityTracker visibilityTracker = watcher.visibilityTracker;
      if (visibilityTracker == null) {
        AdLog.log(Log.DEBUG, VisibilityWatcher.TAG, "handleAdWebViewWindowFocusChange(): Failed. CreativeVisibilityTracker is null.");
        return;
      }
      if (!focus) {
        visibilityTracker.stopTracking();
        return;
      }
      // Stopping before starting prevents two tracking sessions when focus returns while already
      // tracking.
      visibilityTracker.stopTracking();
      visibilityTracker.startTracking(watcher.viewRef.get());
    }
  }

  public int getAdHeight() {
    return adHeight;
  }

  public void setAdHeight(int height) {
    adHeight = height;
  }

  public int getAdWidth() {
    return adWidth;
  }

  public void setAdWidth(int width) {
    adWidth = width;
  }

  public AdDialog getDialog() {
    return dialog;
  }

  public void setDialog(AdDialog dialog) {
    this.dialog = dialog;
  }

  public String getHeadLanguage() {
    return headLanguage;
  }

  public void setHeadLanguage(String language) {
    headLanguage = language;
  }

  public String getJSName() {
    return jsName;
  }

  public void setJSName(String name) {
    jsName = name;
  }

  public MraidListener getMraidListener() {
    return mraidListener;
  }

  public ViewGroup getParentContainer()  {
    ViewParent parent = getParent();
    return (parent instanceof ViewGroup) ? (ViewGroup) parent : null;
  }

  public PreloadListener getPreloadedListener() {
    return preloadedListener;
  }

  public String getTargetUrl() {
    return targetUrl;
  }

  public void setTargetUrl(String url) {
    targetUrl = url;
  }

  public Map<String, String> getTouchMap() {
    return touchMap;
  }

  public final void fireTouchEvent(String str) {
    MraidListener listener = mraidListener;
    Map<String, String> touches = getTouchMap();
    // Same AdViewImpl requirement as focus handling; touches are dropped when no interaction
    // listener is set.
    AdInteractionListener interactionListener = ((AdViewImpl) listener).interactionListener;
    if (interactionListener != null) {
      ((AdInteractionHandler) interactionListener).reportTouch(str, touches);
    }
  }

  public void postTouchEvent(String str) {
    // Defers reporting to a later turn of the view's message queue, so it runs on the UI thread
    // after the current event.
    post(() -> fireTouchEvent(str));
  }

  @Override
  public void destroy() {
    // mraidInterface must be non-null here; the WebView is torn down before the MRAID interface.
    super.destroy();
    mraidInterface.destroy();
  }

  /**
   * set ad view clickable
   */
  public void setClickAble(boolean bool) {
    clickable = bool;
  }
  
  /**
   * set ad view if was clicked
   */
  public void setIsClicked(boolean bool) {
    clicked = bool;
  }

}
