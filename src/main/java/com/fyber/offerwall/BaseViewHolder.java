/*
 * Base of the Test Suite's placement rows: holds the row's controller (viewModel) and the views
 * every row acts on. bind attaches the holder to a row view: it finds the request label, the status
 * spinner and the two buttons, shows the controller's state (bindItem) and lets the subclass hook
 * its listeners (onViewBound). A row view handed to another holder is first let go by the holder
 * that had it (onUnbind), so a controller never updates a row that shows another placement.
 */
package com.fyber.offerwall;

import android.view.View;

import com.fyber.fairbid.sdk.R;

public abstract class BaseViewHolder<T extends BaseAdController> {
    public final T viewModel;
    public View rootView;
    public View requestLabel;
    public View instanceStatusView;
    public View showButton;
    public View requestButton;

    public BaseViewHolder(T viewModel) {
        this.viewModel = viewModel;
    }

    /** Enables or disables a row button, with the background that shows which it is. */
    public static void setButtonState(View button, boolean enabled) {
        button.setEnabled(enabled);
        button.setBackgroundResource(enabled ? R.drawable.fb_ts_button_background_default
                : R.drawable.fb_ts_button_background_disabled);
    }

    public final void bind(View view) {
        Object previous = view.getTag();
        if (previous instanceof BaseViewHolder && previous != this) {
            ((BaseViewHolder<?>) previous).unbind();
        }
        if (rootView != null) {
            onUnbind();
            if (rootView.getTag() == this) {
                rootView.setTag(null);
            }
        }
        rootView = view;
        view.setTag(this);
        requestLabel = view.findViewById(R.id.request_label);
        instanceStatusView = view.findViewById(R.id.instance_status);
        showButton = view.findViewById(R.id.show_button);
        requestButton = view.findViewById(R.id.request_button);
        bindItem(viewModel);
        onViewBound();
    }

    public final void unbind() {
        if (rootView != null) {
            onUnbind();
            if (rootView.getTag() == this) {
                rootView.setTag(null);
            }
            rootView = null;
        }
    }

    public abstract void bindItem(T item);

    public abstract void onViewBound();

    public abstract void onUnbind();
}
