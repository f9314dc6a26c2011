package com.ixtefen.aa.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** The app's loading dialog: a spinner with an optional message, one shown at a time. */
public class DialogLoading extends Dialog {

    public DialogLoading(Context context, String message, LoadingConfig config) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        content.setPadding(pad, pad, pad, pad);
        content.addView(new ProgressBar(context));
        if (!TextUtils.isEmpty(message)) {
            TextView text = new TextView(context);
            text.setText(message);
            text.setTextColor(Color.WHITE);
            content.addView(text);
        }
        setContentView(content);
        if (getWindow() != null) {
            getWindow().setBackgroundDrawable(new ColorDrawable(0xCC000000));
        }
        setCancelable(config.cancelable);
        setCanceledOnTouchOutside(config.cancelable);
    }

    /** Options of the loading dialog. */
    public static class LoadingConfig {
        public final boolean cancelable;

        LoadingConfig(boolean cancelable) {
            this.cancelable = cancelable;
        }

        public static class Builder {
            private boolean cancelable;

            public Builder setCancelable(boolean cancelable) {
                this.cancelable = cancelable;
                return this;
            }

            public LoadingConfig build() {
                return new LoadingConfig(cancelable);
            }
        }
    }

    /** Shows and dismisses the one loading dialog of the app. */
    public static class DialogLoadingHolder {
        public static DialogLoading current;

        public static void show(Context context) {
            show(context, null, new LoadingConfig.Builder().build());
        }

        public static void show(Context context, LoadingConfig config) {
            show(context, null, config);
        }

        public static void show(Context context, String message, LoadingConfig config) {
            dismiss();
            try {
                current = new DialogLoading(context, message, config);
                current.show();
            } catch (RuntimeException e) {
                // not a window context (e.g. the application): nothing to show on
                current = null;
            }
        }

        public static void dismiss() {
            DialogLoading dialog = current;
            current = null;
            if (dialog != null && dialog.isShowing()) {
                try {
                    dialog.dismiss();
                } catch (RuntimeException ignored) {
                    // its window is already gone
                }
            }
        }
    }
}
