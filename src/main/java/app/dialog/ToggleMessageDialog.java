/*
 * Shows a centred dialog whose text is a RateStats peak rate, formatted by OfferWallManager and
 * placed into an HTML format resource. The text is hidden when no stats are given. Releasing the
 * OK button reports the opposite of the stats' active state through ToggleListener, or false when
 * there are no stats, and then closes the dialog. Outside taps and the back key cannot close it,
 * and the window wraps its content.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.text.Html;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixtefen.aa.R;
import com.ixtefen.data.bean.net.RateStats;
import com.ixtefen.app.outside.OfferWallManager;

import melvovel.DisplayUtils;
import melvovel.StringResources;

public class ToggleMessageDialog extends Dialog {

    public Context context;
    /**
     * May be null. Both bindContent and onTouchAction branch on it, choosing whether the text
     * shows and what result is reported.
     */
    public RateStats data;

    public interface ToggleListener {
        void onResult(boolean success);
    }

    public ToggleMessageDialog(@NonNull Context context, RateStats rates, ToggleListener listener) {
        super(context);
        setContentView(R.layout.dialog_message);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setCanceledOnTouchOutside(false);
        this.context = context;
        this.data = rates;
        bindContent(listener);
    }

    public final void bindContent(ToggleListener listener) {
        TextView tv = findViewById(R.id.tv_message);
        TextView btn = findViewById(R.id.btn_ok);

        if (data != null) {
            tv.setVisibility(View.VISIBLE);
            String template = StringResources.getDecryptedString(context, R.string.amount_format);
            // The formatted amount, followed by the unit suffix, fills the template's single slot
            // and is then parsed as HTML.
            String amount = OfferWallManager.INSTANCE.formatAmount(data.getPeakRate(), false);
            String content = amount + StringResources.getDecryptedString(context, R.string.unit_suffix);
            tv.setText(Html.fromHtml(String.format(template, content)));
        } else {
            // GONE removes the text from layout entirely, so the wrap-sized window shrinks to the
            // button alone.
            tv.setVisibility(View.GONE);
        }

        // A touch listener, rather than a click listener, gives the scale-down on press and the
        // restore on release.
        btn.setOnTouchListener((v, event) -> onTouchAction(btn, listener, v, event));
    }

    private boolean onTouchAction(TextView btn, ToggleListener listener, View v, MotionEvent event) {
        // Only DOWN and UP are handled. An UP reports a result wherever the finger lifts, while a
        // CANCEL reports nothing and leaves the dialog open.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                btn.animate().scaleX(0.8F).scaleY(0.8F).setDuration(100).start();
                break;
            case MotionEvent.ACTION_UP:
                btn.animate().scaleX(1.0F).scaleY(1.0F).setDuration(100).start();
                if (listener != null) {
                    if (data != null) {
                        // The result is the inverse of the current state. With isActive() true the
                        // listener receives false; with false it receives true.
                        listener.onResult(!data.isActive());
                    } else {
                        listener.onResult(false);
                    }
                }
                // Dismiss runs even when no listener was given.
                dismiss();
                break;
        }
        // Returning true for every event keeps the whole gesture here so the UP arrives, and it
        // bypasses the view's own click handling.
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key leaves the OK button as the only way to close the dialog.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void show() {
        // Zero or less means the dialog is shown directly. Otherwise the flag is cleared after
        // show so the button can take focus again.
        int i = DisplayUtils.getNavigationBarHeight(getContext());
        if (i <= 0) {
            super.show();
        } else {
            // Window is not focusable (flag 8) while it is being shown
            getWindow().setFlags(8,8);
            super.show();
            getWindow().clearFlags(8);
        }
    }
}
