/*
 * Callback for currency requests: one method for a received Currency, one for a CurrencyError,
 * plus the inherited error codes.
 */
package com.fyber.requesters;

import com.fyber.currency.CurrencyError;
import com.fyber.currency.Currency;

@Deprecated
public interface CurrencyCallback extends RequestCallback {
    @Deprecated
    void onCurrencyReceived(Currency currency2);

    @Deprecated
    void onCurrencyFailed(CurrencyError currencyError);
}
