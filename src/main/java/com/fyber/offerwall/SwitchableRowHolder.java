/*
 * Binds one list row to a FetchableAdController: the request button starts a fetch and the show
 * button starts a show. The row observes the controller, so every change reruns update, which
 * applies the same rules as bindItem. When wasReady is set, the status view is shown in place of
 * the request label. When isReady is set, true goes to the show button's state and false to the
 * request button's; otherwise it is the reverse.
 */
package com.fyber.offerwall;

import android.view.View;

import androidx.annotation.NonNull;

import java.util.Observable;
import java.util.Observer;

public final class SwitchableRowHolder extends BaseViewHolder {
    /**
     * Kept as one field so that onUnbind removes the same observer instance that onViewBound
     * added; a new lambda would not match, and the old row would keep getting updates.
     */
    public final Observer observer = (observable, obj) -> update(observable, obj);

    public SwitchableRowHolder(FetchableAdController fetchableAdController) {
        super(fetchableAdController);
    }

    private void onFirstClick(View view) {
        ((FetchableAdController) viewModel).startFetch();
    }

    private void onSecondClick(View view) {
        ((FetchableAdController) viewModel).startShow();
    }

    public final void update(Observable observable, Object obj) {
        // Notifications that arrive while no root view is set are ignored.
        if (rootView != null) {
            // The cast relies on this observer being registered only on FetchableAdController
            // instances, which is what onViewBound does.
            FetchableAdController fetchableAdController = (FetchableAdController) observable;
            if (fetchableAdController.wasReady) {
                requestLabel.setVisibility(View.INVISIBLE);
                instanceStatusView.setVisibility(View.VISIBLE);
            } else {
                requestLabel.setVisibility(View.VISIBLE);
                instanceStatusView.setVisibility(View.INVISIBLE);
            }
            if (fetchableAdController.isReady) {
                setButtonState(showButton, true);
                setButtonState(requestButton, false);
                return;
            }
            setButtonState(showButton, false);
            setButtonState(requestButton, true);
        }
    }

    @Override
    public final void onViewBound() {
        ((FetchableAdController) viewModel).addObserver(observer);
        requestButton.setOnClickListener(view -> onFirstClick(view));
        showButton.setOnClickListener(view -> onSecondClick(view));
    }

    @Override
    public final void bindItem(@NonNull BaseAdController baseAdController) {
        FetchableAdController fetchableAdController = (FetchableAdController) baseAdController;
        if (fetchableAdController.wasReady) {
            requestLabel.setVisibility(View.INVISIBLE);
            instanceStatusView.setVisibility(View.VISIBLE);
        } else {
            requestLabel.setVisibility(View.VISIBLE);
            instanceStatusView.setVisibility(View.INVISIBLE);
        }
        if (fetchableAdController.isReady) {
            setButtonState(showButton, true);
            setButtonState(requestButton, false);
            return;
        }
        setButtonState(showButton, false);
        setButtonState(requestButton, true);
    }

    @Override
    public final void onUnbind() {
        ((FetchableAdController) viewModel).deleteObserver(observer);
    }
}
