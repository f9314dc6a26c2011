/*
 * Callbacks for a shown ad closing, failing with an AdError2, or recording an impression.
 */
package com.fyber.offerwall;

public interface ShowListener<ShowError> extends BannerAdLoader {
    void onClose();

    void onError2(AdError2 adError2);

    void onImpression();
}
