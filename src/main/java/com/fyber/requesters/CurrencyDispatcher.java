package com.fyber.requesters;

import com.fyber.currency.Currency;
import com.fyber.currency.CurrencyError;
import com.fyber.offerwall.RequestDispatcher;

/**
 * Routes currency outcomes to a CurrencyCallback listener, casting the untyped result or error.
 */
public final class CurrencyDispatcher extends RequestDispatcher {
    public CurrencyDispatcher(Class... clsArr) {
        super(clsArr);
    }

    @Override // com.fyber.offerwall.RequestDispatcher
    public final void onResponse(Object error) {
        // These casts rely on dispatch having checked the listener type; an error or result of
        // another type would throw ClassCastException.
        CurrencyError currencyError = (CurrencyError) error;
        ((CurrencyCallback) listener).onCurrencyFailed(currencyError);
    }

    @Override // com.fyber.offerwall.RequestDispatcher
    public final void onRequest(Object result) {
        Currency currency = (Currency) result;
        ((CurrencyCallback) listener).onCurrencyReceived(currency);
    }
}
