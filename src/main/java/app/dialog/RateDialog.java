/*
 * Presents a five-star rating dialog. Tapping a star records a score of 1 to 5, lights that many
 * stars and shows a hint. Tapping the hint reports an event through the SDK listener, then
 * launches an app intent for a score of 4 or 5 or a chooser for any lower score, and closes the
 * dialog. The rating field is the only state shared between onClick and onHintTouch. Back-key
 * presses and outside touches are blocked, and onStart sizes the window to its content and centers
 * it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixtefen.aa.R;
import com.ixtefen.app.outside.SdkCore;

import com.elrovik.animalcrushmatch.StringDecryptor;

import melvovel.DisplayUtils;
import melvovel.StringResources;

public class RateDialog extends Dialog implements View.OnClickListener {

    public Context context;
    /**
     * Starts at 0, so tapping the hint before any star takes the low-score path, since 0 < 4 leads
     * to showChooser.
     */
    public int rating = 0;
    public ImageView closeButton;
    public ImageView star1, star2, star3, star4, star5;
    public TextView hintText;

    public RateDialog(@NonNull Context context) {
        super(context, R.style.DialogTheme);
        this.context = context;
        setContentView(R.layout.dialog_rate);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setCanceledOnTouchOutside(false);
        bindViews();
        // An event is reported to the SDK listener each time the dialog is constructed, before it
        // is shown.
        SdkCore.getInstance().getListener().onEvent(StringDecryptor.decrypt("", ""), null);
    }

    public final void bindViews() {
        closeButton = findViewById(R.id.iv_close);
        star1 = findViewById(R.id.iv_star1);
        star2 = findViewById(R.id.iv_star2);
        star3 = findViewById(R.id.iv_star3);
        star4 = findViewById(R.id.iv_star4);
        star5 = findViewById(R.id.iv_star5);
        hintText = findViewById(R.id.tv_hint);

        closeButton.setOnClickListener(this);
        star1.setOnClickListener(this);
        star2.setOnClickListener(this);
        star3.setOnClickListener(this);
        star4.setOnClickListener(this);
        star5.setOnClickListener(this);
        // The hint uses a touch listener instead of a click listener, so the press animation and
        // the action run on the raw down and up events.
        hintText.setOnTouchListener((v, event) -> onHintTouch(v, event));
    }

    /**
     * Each star branch sets rating to its index n and turns stars 1..n on and the rest off, so
     * tapping star 3 after star 5 switches stars 4 and 5 back off. Scores 1 to 3 show the low
     * hint; 4 and 5 show the high hint.
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();

        // 关闭按钮点击
        if (id == R.id.iv_close) {
            dismiss();
        }
        // 🌟 五颗星点击逻辑 🌟
        else if (id == R.id.iv_star1) { // 1颗星
            rating = 1;
            star1.setImageResource(R.mipmap.ic_star_on);
            star2.setImageResource(R.mipmap.ic_star_off);
            star3.setImageResource(R.mipmap.ic_star_off);
            star4.setImageResource(R.mipmap.ic_star_off);
            star5.setImageResource(R.mipmap.ic_star_off);
            hintText.setText(StringResources.getResourceString(context, R.string.rate_hint_low));
            hintText.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_star2) { // 2颗星
            rating = 2;
            star1.setImageResource(R.mipmap.ic_star_on);
            star2.setImageResource(R.mipmap.ic_star_on);
            star3.setImageResource(R.mipmap.ic_star_off);
            star4.setImageResource(R.mipmap.ic_star_off);
            star5.setImageResource(R.mipmap.ic_star_off);
            hintText.setText(StringResources.getResourceString(context, R.string.rate_hint_low));
            hintText.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_star3) { // 3颗星
            rating = 3;
            star1.setImageResource(R.mipmap.ic_star_on);
            star2.setImageResource(R.mipmap.ic_star_on);
            star3.setImageResource(R.mipmap.ic_star_on);
            star4.setImageResource(R.mipmap.ic_star_off);
            star5.setImageResource(R.mipmap.ic_star_off);
            hintText.setText(StringResources.getResourceString(context, R.string.rate_hint_low));
            hintText.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_star4) { // 4颗星
            rating = 4;
            star1.setImageResource(R.mipmap.ic_star_on);
            star2.setImageResource(R.mipmap.ic_star_on);
            star3.setImageResource(R.mipmap.ic_star_on);
            star4.setImageResource(R.mipmap.ic_star_on);
            star5.setImageResource(R.mipmap.ic_star_off);
            hintText.setText(StringResources.getResourceString(context, R.string.rate_hint_high));
            hintText.setVisibility(View.VISIBLE);
        } else if (id == R.id.iv_star5) { // 5颗星
            rating = 5;
            star1.setImageResource(R.mipmap.ic_star_on);
            star2.setImageResource(R.mipmap.ic_star_on);
            star3.setImageResource(R.mipmap.ic_star_on);
            star4.setImageResource(R.mipmap.ic_star_on);
            star5.setImageResource(R.mipmap.ic_star_on);
            hintText.setText(StringResources.getResourceString(context, R.string.rate_hint_high));
            hintText.setVisibility(View.VISIBLE);
        }
    }

    private boolean onHintTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Shrinks the hint to 80% over 100 ms as press feedback; ACTION_UP restores full
                // size.
                hintText.animate().scaleX(0.8f).scaleY(0.8f).setDuration(100).start();
                break;
            case MotionEvent.ACTION_UP:
                hintText.animate().scaleX(1f).scaleY(1f).setDuration(100).start();

                // 🌟 评分分支判断 🌟
                if (rating >= 4) {
                    SdkCore.getInstance().getListener().onEvent(StringDecryptor.decrypt("", ""), null);
                    startAppIntent(context);
                } else {
                    SdkCore.getInstance().getListener().onEvent(StringDecryptor.decrypt("", ""), null);
                    showChooser();
                }
                // Dismissed in both branches once the activity has been started.
                dismiss();
                break;
        }
        // Returning true consumes every touch event on the hint, so no other click handling on it
        // runs.
        return true;
    }

    /**
     * 以本应用包名构造 Intent 并启动，失败时不指定目标包名重试
     */
    public static void startAppIntent(Context context) {
        // Target package for the first attempt; the fallback intent leaves it unset.
        String packageName = StringDecryptor.decrypt("", "");
        try {
            // If the package name is null, nothing is started and no fallback runs.
            if (context.getPackageName() != null) {
                Uri uri = Uri.parse(StringDecryptor.decrypt("", "") + context.getPackageName());
                Intent intent = new Intent(StringDecryptor.decrypt("", ""), uri);
                intent.setPackage(packageName);
                // NEW_TASK is required because this static method can be handed a non-Activity
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // 兜底方案：不指定包名重试
            Uri uri = Uri.parse(StringDecryptor.decrypt("", "") + context.getPackageName());
            Intent intent = new Intent(StringDecryptor.decrypt("", ""), uri);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }

    /**
     * 评分低于4星时调用，弹出系统选择器
     */
    public final void showChooser() {
        // Called from onHintTouch for scores below 4.
        Uri uri = Uri.parse(StringDecryptor.decrypt("", ""));

        String extraValue = StringDecryptor.decrypt("", "");

        Intent intent = new Intent(StringDecryptor.decrypt("", ""), uri);
        intent.putExtra(StringDecryptor.decrypt("", ""), extraValue);
        // The intent is wrapped in a chooser with an empty title, and it is started from the
        // context passed to the constructor.
        context.startActivity(Intent.createChooser(intent, ""));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is swallowed, which together with setCanceledOnTouchOutside(false) leaves
        // the close button and the hint as the only ways to close.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams params = window.getAttributes();
        // Unlike FallingDialog's full-screen window, this window wraps its content.
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER); // 居中显示弹窗
    }

    @Override
    public void show() {
        int navigationBarHeight = DisplayUtils.getNavigationBarHeight(getContext());
        if (navigationBarHeight <= 0) {
            super.show();
        } else {
            // As in FallingDialog.show, the window is unfocusable only while show runs and only
            // when a navigation bar height above 0 is reported.
            getWindow().setFlags(8, 8);
            super.show();
            getWindow().clearFlags(8);
        }
    }
}
