/*
 * Keeps a BannerAd screen in step with its model. bindItem redraws the loading indicator, the
 * two buttons and the banner placeholder. The observer registered in onViewBound calls it again on
 * every model notification. onUnbind empties the placeholder and removes that observer, so each
 * onViewBound needs a matching onUnbind or the model keeps a stale observer. The request button
 * asks the model to load a banner and the show button asks it to destroy the banner; both empty
 * the placeholder first.
 */
package com.fyber.offerwall;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.fyber.fairbid.common.banner.BannerWrapper;
import com.fyber.fairbid.sdk.R;

import java.util.Observable;
import java.util.Observer;

public final class BannerAdPresenter extends BaseViewHolder<BannerAd> {

    /**
     * Held in a field so that deleteObserver in onUnbind gets the same instance that addObserver
     * registered.
     */
    public final Observer observer = (observable, o) -> onModelChanged(observable, o);

    public FrameLayout placeholder;

    public BannerAdPresenter(BannerAd viewModel) {
        super(viewModel);
    }

    @Override
    public final void bindItem(BannerAd viewModel) {
        // Before a root view exists there is nothing to bind, so placeholder keeps its previous
        // value.
        if (rootView == null) return;

        placeholder = (FrameLayout) rootView.findViewById(R.id.banner_placeholder);

        // handle instance state
        if (viewModel.wasReady) {
            requestLabel.setVisibility(View.INVISIBLE);
            instanceStatusView.setVisibility(View.VISIBLE);
        } else {
            requestLabel.setVisibility(View.VISIBLE);
            instanceStatusView.setVisibility(View.INVISIBLE);
        }

        if (viewModel.bannerWrapper != null) {
            if (placeholder != null) {
                // setup placeholder layout and display the banner view
                placeholder.removeAllViews();
                BannerWrapper bannerWrapper = viewModel.bannerWrapper;
                View realBanner = bannerWrapper.getRealBannerView();
                // An Android view may have only one parent, so the banner is detached from any
                // earlier container; otherwise addView would throw IllegalStateException.
                ViewParent parent = realBanner.getParent();
                if (parent != null) {
                    ((ViewGroup)parent).removeView(realBanner);
                }

                // Sized to the wrapper's reported ad width and height and centered, so the
                // placeholder does not stretch the banner.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(bannerWrapper.getAdWidth(),
                        bannerWrapper.getAdHeight(), Gravity.CENTER);
                placeholder.addView(realBanner, params);
            }

            // With a banner present, only the show button is enabled; with none, only the request
            // button is.
            if (showButton != null) {
                BaseViewHolder.setButtonState(showButton, true);
                BaseViewHolder.setButtonState(requestButton, false);
            }
        } else {
            if (showButton != null) {
                BaseViewHolder.setButtonState(showButton, false);
                BaseViewHolder.setButtonState(requestButton, true);
            }
        }
    }

    @Override
    public final void onViewBound() {
        viewModel.addObserver(observer);
        requestButton.setOnClickListener(v -> onShowClick(v));
        showButton.setOnClickListener(v -> onHideClick(v));
    }

    @Override
    public final void onUnbind() {
        if (placeholder != null) {
            placeholder.removeAllViews();
        }
        placeholder = null;
        viewModel.deleteObserver(observer);
    }

    private void onModelChanged(Observable o, Object arg) {
        bindItem((BannerAd) o);
    }

    private void onShowClick(View v) {
        if (placeholder != null) {
            placeholder.removeAllViews();
        }

        // Looks the container up from rootView instead of using the placeholder field, which
        // onUnbind may have set to null.
        ViewGroup view = (ViewGroup) rootView.findViewById(R.id.banner_placeholder);
        viewModel.loadBanner(view);
    }

    private void onHideClick(View v) {
        if (placeholder != null) {
            placeholder.removeAllViews();
        }

        viewModel.destroyBanner(true);
    }
}
