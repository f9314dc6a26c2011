/*
 * Abstract full-screen dialog base. In onCreate it builds the dialog in this order: no title,
 * content from getLayout, window setup, initView, then initData. Two static fields are shared by
 * every instance. initCount goes up in each constructor and goes down on dismiss, or in finalize
 * if the dialog was never dismissed. dialogIsShowing follows the latest show or dismiss of any
 * instance. The helpers dismiss only while a host Activity is still alive.
 */
package galmenex;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.LayerDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.appcompat.app.AppCompatDialog;

import melvovel.DisplayUtils;

/**
 * @description 自定义Dialog基类
 */
public abstract class BaseDialog extends AppCompatDialog {
    /**
     * Count of constructed dialogs not yet dismissed or finalized; the guards in dismiss and
     * finalize keep it from going below zero.
     */
    public static int initCount = 0;
    /**
     * Shared by all dialogs, so it records the last show or dismiss of any instance, not the state
     * of this one.
     */
    public static boolean dialogIsShowing = false;
    /**
     * Per-instance flag that stops finalize from decrementing initCount a second time after
     * dismiss already did.
     */
    private boolean dismissed = false;

    public BaseDialog(@NonNull Context context) {
        super(context);
        initCount++;
    }


    public BaseDialog(@NonNull Context context, int theme) {
        super(context, theme);
        initCount++;
    }

    public BaseDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        initCount++;
    }

    /**
     * 具体回调类实现该方法，返回UI布局文件
     * @param layoutInflater 布局加载者
     * @return 布局view
     */
    public abstract View getLayout(@NonNull LayoutInflater layoutInflater);

    /**
     * 初始化View
     */
    public abstract void initView();

    public abstract void initData();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before content is set, so this call has to come before
        // setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayout(getLayoutInflater()));

        // Window setup and initView run after the layout is set, so the views already exist;
        // initData runs last and can rely on the views that initView prepared.
        initWindow();
        initView();
        initData();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    /**
     * Does nothing without a window or when DisplayUtils reports no navigation bar. Otherwise the
     * window background becomes a two-layer drawable.
     */
    @RequiresApi(api = Build.VERSION_CODES.M)
    public void setBlackNavigationBar(@NonNull Dialog dialog) {
        Window window = dialog.getWindow();
        if (window == null) {
            return;
        }
        if (!DisplayUtils.hasNavigationBar(getContext())) {
            return;
        }
        DisplayMetrics displayMetrics = new DisplayMetrics();
        window.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        // No colour is set on this layer, so it draws nothing; it only fills layer 0 so that the
        // black layer is layer 1.
        GradientDrawable colorDrawable0 = new GradientDrawable();
        GradientDrawable colorDrawable1 = new GradientDrawable();
        colorDrawable1.setShape(GradientDrawable.RECTANGLE);
        colorDrawable1.setColor(Color.BLACK);
        Drawable[] drawables = {colorDrawable0, colorDrawable1};
        LayerDrawable layerDrawable = new LayerDrawable(drawables);
        // Black layer starts below the visible screen height, i.e. behind the navigation bar
        layerDrawable.setLayerInsetTop(1, displayMetrics.heightPixels);
        window.setBackgroundDrawable(layerDrawable);
    }

    /**
     * Hides both the status and navigation bars and lays content out behind them; STICKY lets the
     * bars reappear briefly on a swipe without clearing these flags.
     */
    private void fullScreenImmersive(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            int uiOptions = View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_FULLSCREEN
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            view.setSystemUiVisibility(uiOptions);
        }
    }

    /**
     * Compares the full physical display size with the app-usable size; any difference in either
     * dimension means system decoration takes space. Example: real 1080x2340 and usable 1080x2208
     * gives 132 > 0, so it returns true. In landscape the width check catches a side bar.
     */
    public boolean isNavigationBarShow(WindowManager windowManager) {
        Display display = windowManager.getDefaultDisplay();
        DisplayMetrics point = new DisplayMetrics();
        display.getRealMetrics(point);
        int screenHeight = point.heightPixels;
        int screenWidth = point.widthPixels;

        DisplayMetrics localPoint = new DisplayMetrics();
        display.getMetrics(localPoint);
        int localHeight = localPoint.heightPixels;
        int localWidth = localPoint.widthPixels;
        return screenHeight - localHeight > 0 || screenWidth - localWidth > 0;
    }

    public void initWindow() {
        // Touches outside the dialog no longer cancel it; with MATCH_PARENT in both dimensions,
        // the outside area is effectively the system bars only.
        this.setCanceledOnTouchOutside(false);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams attributes = window.getAttributes();
            if (attributes != null) {
                attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
                attributes.height = WindowManager.LayoutParams.MATCH_PARENT;
                window.setAttributes(attributes);
            }

            // These three steps together let content draw behind a fully transparent status bar.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(Color.TRANSPARENT);

            // Exceptions from the black navigation bar setup are printed and swallowed, so window
            // setup still finishes.
            if (Build.VERSION.SDK_INT >= 24) {
                try {
                    setBlackNavigationBar(this);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Added on every API level after the optional black background, making the navigation
            // bar translucent.
            getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
        }

    }

    @Override
    public void show() {
        super.show();
        // The flag is set only after super.show() returns, so it stays false if show throws.
        dialogIsShowing = true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        dialogIsShowing = false;
        // Only the first dismiss of this instance decrements the count, but never below zero.
        if (!dismissed && initCount > 0) {
            initCount = initCount - 1;
        }
        dismissed = true;
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
        if (!dismissed && initCount > 0) {
            initCount = initCount - 1;
        }
    }

    public void hideProgress() {
        // The flag is cleared even when this dialog is not showing. The context cast throws
        // ClassCastException if the context is not a ContextWrapper. Dismiss is skipped while the
        // host Activity is finishing or destroyed, so a window that is going away is not touched.
        dialogIsShowing = false;
        if (isShowing()) {
            ContextWrapper contextWrapper = (ContextWrapper) this.getContext();
            Context context = contextWrapper.getBaseContext();
            if (context instanceof Activity) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    dismiss();
                }
            } else {
                dismiss();
            }
        }
    }

    public void dismissWithExceptionHandling(Dialog dialog) {
        // Any Exception from dismiss is dropped; other Throwables, such as Errors, are rethrown
        // unchanged.
        try {
            dialog.dismiss();
        } catch (final Exception e) {
            // Do nothing.
        } catch (final Throwable e) {
            throw e;
        }
    }

    private void dismissProgressDialog(Dialog dialog) {
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        // Activity.isDestroyed exists only from API 17, so older devices check isFinishing alone.
        // A null dialog, or one that is not showing, returns at once.
        ContextWrapper contextWrapper = (ContextWrapper) dialog.getContext();
        Context context = contextWrapper.getBaseContext();
        if (context instanceof Activity) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                if (!((Activity) context).isFinishing() && !((Activity) context).isDestroyed()) {
                    dismissWithExceptionHandling(dialog);
                }
            } else if (!((Activity) context).isFinishing()) {
                dismissWithExceptionHandling(dialog);
            }
        } else {
            dismissWithExceptionHandling(dialog);
        }
    }
}
