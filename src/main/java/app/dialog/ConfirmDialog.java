/*
 * A confirm/cancel dialog that outside taps and the back key cannot close, so one of its two
 * buttons must be used. Confirm asks SessionManager to resume pending work, and cancel only
 * closes. Binding and each button tap send an event through SdkCore. The static sShowing flag
 * records whether a dialog of this class is on screen.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.KeyEvent;
import android.view.View;

import androidx.annotation.NonNull;

import com.ixtefen.aa.R;

import com.ixtefen.app.outside.SdkCore;

import com.elrovik.animalcrushmatch.StringDecryptor;

import tccon.SessionManager;

public class ConfirmDialog extends Dialog {

    public Context context;
    /**
     * Static, so every instance shares it. show sets it and dismiss clears it, and callers can
     * read it without a reference to a dialog.
     */
    public static boolean sShowing;

    public ConfirmDialog(@NonNull Context context) {
        super(context);
        this.context = context;
        setContentView(R.layout.dialog_confirm);
        getWindow().setBackgroundDrawable(new BitmapDrawable());
        setCanceledOnTouchOutside(false);
        bindActions();
    }

    public final void bindActions() {
        // This event fires once, during construction, before any button is tapped.
        SdkCore.getInstance().notifyListener(StringDecryptor.decrypt("", ""), null);

        findViewById(R.id.btn_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkCore.getInstance().notifyListener(StringDecryptor.decrypt("", ""), null);
                // resumePending runs before dismiss, while the dialog is still showing.
                SessionManager.INSTANCE.resumePending();
                dismiss();
            }
        });

        findViewById(R.id.btn_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SdkCore.getInstance().notifyListener(StringDecryptor.decrypt("", ""), null);
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        sShowing = true;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        sShowing = false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Consuming the back key forces the user to choose confirm or cancel.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
