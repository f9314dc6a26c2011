/*
 * Requests currency data. configure points the shared request at the vcs endpoint with its
 * configurer chain, and builder methods add the CURRENCY_ID and NOTIFY_USER_ON_REWARD params.
 * fetch runs after prepare on the executor and submits a CurrencyRequest there, with the
 * dispatcher as its callback.
 */
package com.fyber.requesters;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fyber.OfferWallSdk;
import com.fyber.currency.Currency;
import com.fyber.currency.CurrencyError;
import com.fyber.offerwall.CurrencyRequest;
import com.fyber.offerwall.OfferwallRequest;
import com.fyber.offerwall.RequestDispatcher;
import com.fyber.utils.StringUtils;

import java.util.concurrent.Callable;

@Deprecated
public class CurrencyRequester extends BaseRequester {

    public CurrencyRequester(@NonNull CurrencyCallback currencyRequestCallback) {
        super(currencyRequestCallback);
    }

    @Deprecated
    public static CurrencyRequester create(@NonNull CurrencyCallback currencyRequestCallback) {
        return new CurrencyRequester(currencyRequestCallback);
    }

    @Deprecated
    public CurrencyRequester withCurrencyId(String currencyId) {
        requestParams.putParam("CURRENCY_ID", currencyId);
        return this;
    }

    @Override // com.fyber.requesters.BaseRequester
    @Deprecated
    public final RequestDispatcher<Currency, CurrencyError> createHolder() {
        // Accepts only CurrencyCallback listeners, so dispatch rejects any other type.
        return new CurrencyDispatcher(CurrencyCallback.class);
    }

    @Override // com.fyber.requesters.BaseRequester
    @Deprecated
    public final void fetch(Context context, OfferwallRequest offerwallRequest) {
        // Without a security token in the SDK credentials, no request is made and
        // SECURITY_TOKEN_NOT_PROVIDED is dispatched instead.
        String str = OfferWallSdk.getConfig().request.securityToken;
        if (StringUtils.isEmpty(str)) {
            callbackHolder.dispatchResult(ErrorCode.SECURITY_TOKEN_NOT_PROVIDED);
            return;
        }
        CurrencyRequest currencyRequest = new CurrencyRequest(offerwallRequest, str, context);
        currencyRequest.callback = callbackHolder;
        OfferWallSdk.getConfig().storage.submit((Callable) currencyRequest);
    }

    @Override // com.fyber.requesters.BaseRequester
    @Deprecated
    public final void configure() {
        OfferwallRequest offerwallRequest = requestParams;
        offerwallRequest.endpoint = "vcs";
        // Registry indices that prepare applies in this order: 3, then 2, then 0.
        offerwallRequest.chainIndexes = new int[]{3, 2, 0};
    }

    @Deprecated
    public CurrencyRequester withNotifyOnReward(boolean showNotification) {
        // An explicit value here overrides the config default that getParam would otherwise
        // return.
        requestParams.putParam("NOTIFY_USER_ON_REWARD", showNotification);
        return this;
    }

    @Override // com.fyber.requesters.BaseRequester
    public final Object buildResult() {
        return this;
    }
}
