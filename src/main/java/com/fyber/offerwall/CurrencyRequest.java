/*
 * Describes a currency request built from an offerwall request. It keeps the application context
 * and a callback typed for either a Currency2 or a CurrencyError. The copy constructor carries
 * over config, name, callback and context, but wraps the parameters in a new OfferwallRequest with
 * the same sub id.
 */
package com.fyber.offerwall;

import android.content.Context;

import com.fyber.currency.CurrencyError;
import com.fyber.currency.Currency2;

public final class CurrencyRequest extends BaseTask<CurrencyRequest.RequestTag, Void> {
    public static final CurrencyCache                     FACTORY     = new CurrencyCache();
    public       boolean                                  initializing;
    public RequestDispatcher<Currency2, CurrencyError> callback;
    public final         Context                                  context;
    public final         OfferwallRequest                         params;

    public final String getCurrencyId() {
        return (String) this.params.getParam("CURRENCY_ID");
    }

    public CurrencyRequest(OfferwallRequest offerwallRequest, String name, Context context) {
        super(offerwallRequest.getRequest().getConfig(), name);
        this.initializing = true;
        this.params = offerwallRequest;
        // Only the application context is kept, so the request never holds an Activity.
        this.context = context.getApplicationContext();
    }

    public CurrencyRequest(CurrencyRequest currencyRequest) {
        super(currencyRequest.config, currencyRequest.name);
        this.initializing = true;
        this.callback = currencyRequest.callback;
        this.context = currencyRequest.context;
        this.params = new OfferwallRequest(currencyRequest.params).setSubId(currencyRequest.params.getSubId());
        // A copy ends with initializing false, while a request built from scratch keeps it true.
        this.initializing = false;
    }

    public interface RequestTag {
    }
}
