/*
 * Shows an ad view full-screen in a dialog with a close button, and reports its lifecycle to an
 * ExpandListener. expand builds the dialog on the current activity and wraps the view in a
 * ClosableView. Show, close-button and back-key events are routed through the private handlers to
 * the listener. The listener decides what a close means; only dismiss clears the shared dialog
 * field.
 */
package com.smaato.sdk.richmedia.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.smaato.sdk.core.lifecycle.ActivityProvider;
import com.smaato.sdk.core.util.Objects;
import com.smaato.sdk.richmedia.util.ViewUtils;
import com.smaato.sdk.richmedia_light.R;

public final class ExpandableDialog {

    /**
     * Set by expand and cleared by dismiss, so it is non-null only while an expansion is open.
     */
    @Nullable
    public Dialog dialog;

    public interface ExpandListener {
        void onExpanded(@NonNull ImageButton closeButton);

        void onFailedToExpand();

        void onCloseClicked(@NonNull ImageButton closeButton);
    }

    public void expand(@NonNull View expandedView, @NonNull ExpandListener expandListener) {
        final Activity activity = ActivityProvider.get().getCurrentActivity();
        // Without a foreground activity no dialog can be built, so the listener only gets
        // onFailedToExpand and dialog keeps its old value.
        if (activity == null) {
            expandListener.onFailedToExpand();
            return;
        }
        final ClosableView closableView = new ClosableView(activity);
        closableView.setOnCloseClickListener(() -> handleCloseClick(expandListener, closableView));
        // A View may have only one parent, and Android throws if an attached view is added again,
        // so it is detached before being wrapped.
        ViewUtils.removeFromParent(expandedView);
        closableView.addContent(expandedView);
        dialog = new Dialog(activity, R.style.smaato_sdk_richmedia_expandable_dialog);
        dialog.setContentView(closableView);
        // Outside touches never close the dialog, which leaves the close button and the back key
        // as the ways out, both reported to the listener.
        dialog.setCanceledOnTouchOutside(false);
        // onExpanded waits for the show callback, so the close button it receives is on screen.
        dialog.setOnShowListener(dialog -> onDialogShown(expandListener, closableView, dialog));
        dialog.setOnKeyListener((dialogInterface, keyCode, keyEvent) ->
                handleKeyEvent(expandListener, closableView, dialogInterface, keyCode, keyEvent)
        );
        dialog.show();
    }

    /**
     * Does nothing when no dialog is open, so a second call has no effect.
     */
    public void dismiss() {
        Objects.onNotNull(dialog, this::dismissDialog);
    }

    private void dismissDialog(@NonNull Dialog dialog) {
        dialog.dismiss();
        this.dialog = null;
    }

    private void handleCloseClick(@NonNull ExpandListener expandListener, ClosableView closableView) {
        notifyCloseClicked(expandListener, closableView);
    }

    private boolean handleKeyEvent(ExpandListener expandListener, ClosableView closableView, DialogInterface dialogInterface, int keyCode, KeyEvent keyEvent) {
        // Only the key release counts, so one back press gives one notification rather than one
        // for down and one for up.
        if (keyCode == KeyEvent.KEYCODE_BACK && keyEvent.getAction() == KeyEvent.ACTION_UP) {
            notifyCloseClicked(expandListener, closableView);
        }
        // Back key events are consumed, so the dialog does not cancel itself and the listener
        // decides what the close means.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }

    public static void onDialogShown(ExpandListener expandListener, ClosableView closableView, @NonNull DialogInterface dialogInterface) {
        expandListener.onExpanded(closableView.getCloseButton());
    }


    /**
     * The close button and the back key both end here, so the listener cannot tell which one was
     * used.
     */
    public final void notifyCloseClicked(@NonNull ExpandListener expandListener, @NonNull ClosableView closableView) {
        expandListener.onCloseClicked(closableView.getCloseButton());
    }
}
