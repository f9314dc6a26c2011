/*
 * Shows a banner dialog that spans the full screen width, is centred vertically and has no window
 * padding. It closes on a tap outside it or on its close button.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;

import com.ixtefen.aa.R;

import melvovel.DisplayUtils;

public class BannerDialog extends Dialog {

    public BannerDialog(@NonNull Context context) {
        super(context);
        setContentView(R.layout.dialog_banner);
        // An empty BitmapDrawable draws nothing, so it replaces the theme's window background and
        // only the layout's own drawing shows.
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setCanceledOnTouchOutside(true);

        findViewById(R.id.btn_banner_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getWindow();
        // Zeroing the decor view's padding lets the MATCH_PARENT width reach the screen edges
        // instead of stopping at the theme's insets.
        window.getDecorView().setPadding(0,0,0,0);
        WindowManager.LayoutParams params = window.getAttributes();
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        window.setGravity(Gravity.CENTER);
    }

    @Override
    public void show() {
        // A height of zero or less takes the plain path. Otherwise the flag is cleared right after
        // show, so the dialog is focusable again for its button and keys.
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
