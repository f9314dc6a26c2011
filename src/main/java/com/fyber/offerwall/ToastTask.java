/*
 * When executed, shows a long Toast with the given message, using the owning CurrencyRequest's
 * context, which that request stores as the application context.
 */
package com.fyber.offerwall;

import android.widget.Toast;

public final class ToastTask extends RunnableTask {
    public final CurrencyRequest owner;
    public final String message;

    public ToastTask(CurrencyRequest currencyRequest, String message) {
        super();
        this.owner = currencyRequest;
        this.message = message;
    }

    @Override
    public final void execute() {
        Toast.makeText(this.owner.context, this.message, Toast.LENGTH_LONG).show();
    }
}
