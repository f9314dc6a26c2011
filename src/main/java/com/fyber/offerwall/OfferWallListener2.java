/*
 * Callbacks for offer wall activity: virtual currency requests with their success or error
 * results, the show lifecycle from request through start to error or close, privacy consent
 * changes, and release. Every result callback carries a long delegateHashCode alongside its
 * payload, while the request-side methods requestVirtualCurrency and onShowRequested do not. Show
 * callbacks after onShowRequested also receive the adUnitId.
 */
package com.fyber.offerwall;

import com.fyber.fairbid.ads.offerwall.OfferWallError;
import com.fyber.fairbid.ads.offerwall.ShowOptions;
import com.fyber.fairbid.ads.offerwall.VirtualCurrencyErrorResponse;
import com.fyber.fairbid.ads.offerwall.VirtualCurrencyRequestOptions;
import com.fyber.fairbid.ads.offerwall.VirtualCurrencySuccessfulResponse;
import com.fyber.fairbid.sdk.privacy.OfferWallPrivacyConsent;

public interface OfferWallListener2 {

    void requestVirtualCurrency(VirtualCurrencyRequestOptions requestOptions);

    void onVirtualCurrencySuccess(
            long delegateHashCode,
            VirtualCurrencySuccessfulResponse successfulResponse
    );

    void onVirtualCurrencyError(
            long delegateHashCode,
            VirtualCurrencyErrorResponse errorResponse
    );

    void onShowRequested(ShowOptions showOptions, String placement);

    void onShowStarted(
            long delegateHashCode,
            ShowOptions showOptions,
            String placement,
            String adUnitId
    );

    void onShowError(
            long delegateHashCode,
            ShowOptions showOptions,
            String placement,
            String adUnitId,
            OfferWallError errorResponse
    );

    void onShowClosed(
            long delegateHashCode,
            ShowOptions showOptions,
            String placement,
            String adUnitId
    );

    void onPrivacyConsentChanged(OfferWallPrivacyConsent offerWallPrivacyConsent);

    void release();

}
