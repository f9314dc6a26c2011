/*
 * Shows a full-screen dialog that puts an order's amount into a formatted message over a
 * falling-sprite animation, and runs an optional confirm callback before closing. The constructor
 * inflates the layout and then calls setupContent, which fills the text, starts the animation and
 * wires the confirm button. onStart stretches the window to the screen. show makes the window
 * unfocusable for the duration of the show call when a navigation bar is reported.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.ixtefen.aa.R;
import com.ixtefen.app.bean.other.Order;
import com.ixtefen.app.outside.OfferWallManager;
import com.ixtefen.aa.ui.view.FallingImgView;
import com.ixtefen.aa.ui.view.FallingSprite;
import com.ixtefen.app.utils.DateUtils;

import melvovel.DisplayUtils;
import melvovel.StringResources;

public class FallingDialog extends Dialog {

    public Context context;
    public Order item;

    public interface OnConfirmListener {
        void onConfirm();
    }

    public FallingDialog(@NonNull Context context, Order order, OnConfirmListener listener) {
        super(context, R.style.DialogTheme);
        this.context = context;
        item = order;
        setContentView(R.layout.dialog_falling);
        // An empty BitmapDrawable has no bitmap, so it replaces the theme's window background with
        // one that draws nothing.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setCanceledOnTouchOutside(false);
        // Must come after setContentView, since setupContent looks up views in the inflated
        // layout.
        setupContent(listener);
    }

    public final void setupContent(OnConfirmListener listener) {
        TextView tvContent = findViewById(R.id.tv_content);
        TextView tvConfirm = findViewById(R.id.tv_confirm);

        String defaultDate = DateUtils.getServerTime();
        // An empty currency symbol falls back to the server time string; otherwise the symbol is
        // used, and the formatted amount is appended to either. A symbol of "$" gives "$" followed
        // by whatever formatAmount returns. The order and its symbol must be non-null.
        String nameDate = item.getCurrencySymbol().equals("") ? defaultDate : item.getCurrencySymbol();
        nameDate += OfferWallManager.INSTANCE.formatAmount(item.getAmount(), false);
        tvContent.setText(String.format(StringResources.getDecryptedString(context, R.string.falling_content_format), nameDate));

        FallingImgView vMoneyRainEffect = findViewById(R.id.falling_view);
        FallingSprite drawable = new FallingSprite.Builder(context)
                .setSpeed(20, true)
                .setScales(200, 200, false)
                .setSwing(10, true, true)
                .build();
        vMoneyRainEffect.startFalling(drawable, 25);

        // The listener may be null; every confirm tap dismisses the dialog, after the callback if
        // there is one.
        tvConfirm.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConfirm();
            }
            dismiss();
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        // Clearing the decor padding together with MATCH_PARENT lets the layout reach the screen
        // edges.
        window.getDecorView().setPadding(0, 0, 0, 0);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        window.setAttributes(lp);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void show() {
        int navigationBarHeight = DisplayUtils.getNavigationBarHeight(getContext());
        if (navigationBarHeight <= 0) {
            super.show();
        } else {
            // 以不可获取焦点的方式显示，显示后恢复
            getWindow().setFlags(8, 8);
            super.show();
            // Cleared right after show, so the window can take focus once it is displayed.
            getWindow().clearFlags(8);
        }
    }
}
