package adstd;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.StringUtils;

/**
 * 广告覆盖层：记下当前前台的页面（全屏广告所在的页面），广告展示时在其上盖一层不拦截触摸的覆盖层，
 * 每个页面只盖一次，页面销毁时一并忘掉。
 */
public class AdOverlayManager implements Application.ActivityLifecycleCallbacks {
    private static AdOverlayManager instance;

    public Activity currentActivity;

    public static synchronized AdOverlayManager getInstance() {
        if (instance == null) {
            instance = new AdOverlayManager();
        }
        return instance;
    }

    public static void init(Application application) {
        if (application != null) {
            application.registerActivityLifecycleCallbacks(getInstance());
        }
    }

    public void checkAndShowOverlay(String adId, String placement) {
        Activity activity = currentActivity;
        if (StringUtils.isEmpty(adId) || !ActivityUtils.isActivityAlive(activity)) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        if (content == null || content.findViewWithTag(AdOverlayManager.class) != null) {
            return;
        }
        View overlay = new View(activity);
        overlay.setTag(AdOverlayManager.class);
        overlay.setContentDescription(placement);
        overlay.setClickable(false);
        content.addView(overlay, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void onActivityResumed(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (currentActivity == activity) {
            currentActivity = null;
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
