package com.ixtefen.aa.ui.view.immer;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.Window;

/** Status- and navigation-bar styling for a screen: colours, dark icons, fitting the content under them. */
public final class ImmersionBar {

    private final Activity activity;
    private boolean darkStatusFont;
    private boolean darkNavigationIcon;
    private boolean fitsSystemWindows;
    private int titleBarId;
    private String statusBarColor;
    private String navigationBarColor;

    private ImmersionBar(Activity activity) {
        this.activity = activity;
    }

    public static ImmersionBar with(Activity activity) {
        return new ImmersionBar(activity);
    }

    public ImmersionBar statusBarDarkFont(boolean dark) {
        darkStatusFont = dark;
        return this;
    }

    public ImmersionBar navigationBarDarkIcon(boolean dark) {
        darkNavigationIcon = dark;
        return this;
    }

    public ImmersionBar fitsSystemWindows(boolean fits) {
        fitsSystemWindows = fits;
        return this;
    }

    /** The view drawn under the status bar (it gets the bar's height as top padding). */
    public ImmersionBar titleBar(int viewId) {
        titleBarId = viewId;
        return this;
    }

    public ImmersionBar statusBarColor(String color) {
        statusBarColor = color;
        return this;
    }

    public ImmersionBar navigationBarColor(String color) {
        navigationBarColor = color;
        return this;
    }

    public void init() {
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        Integer status = parse(statusBarColor);
        if (status != null) {
            window.setStatusBarColor(status);
        }
        Integer navigation = parse(navigationBarColor);
        if (navigation != null) {
            window.setNavigationBarColor(navigation);
        }
        View decor = window.getDecorView();
        int flags = decor.getSystemUiVisibility();
        flags = darkStatusFont ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        flags = darkNavigationIcon ? flags | View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
                : flags & ~View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR;
        decor.setSystemUiVisibility(flags);
        View content = activity.findViewById(android.R.id.content);
        if (content != null) {
            content.setFitsSystemWindows(fitsSystemWindows);
        }
        if (titleBarId != 0) {
            View titleBar = activity.findViewById(titleBarId);
            int resId = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
            if (titleBar != null && resId > 0) {
                titleBar.setPadding(titleBar.getPaddingLeft(),
                        activity.getResources().getDimensionPixelSize(resId),
                        titleBar.getPaddingRight(), titleBar.getPaddingBottom());
            }
        }
    }

    private static Integer parse(String color) {
        if (color == null || color.isEmpty()) {
            return null;
        }
        try {
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return null;
        }
    }
}
