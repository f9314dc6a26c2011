/*
 * A task that, when executed, passes the stored CurrencyError to the dispatcher's onResponse, so a
 * currency failure is delivered whenever the task runs.
 */
package com.fyber.offerwall;

import com.fyber.currency.CurrencyError;

public final class CurrencyCallbackTask extends RunnableTask {
    public final RequestDispatcher callback;
    public final Object         currency;

    public CurrencyCallbackTask(RequestDispatcher requestDispatcher, CurrencyError currencyError) {
        super();
        callback = requestDispatcher;
        currency = currencyError;
    }

    @Override
    public final void execute() {
        this.callback.onResponse(this.currency);
    }
}
