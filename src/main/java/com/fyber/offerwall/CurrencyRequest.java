/*
 * Describes a currency request built from an offerwall request. It keeps the application context
 * and a callback typed for either a Currency or a CurrencyError. The copy constructor carries
 * over config, name, callback and context, but wraps the parameters in a new OfferwallRequest with
 * the same sub id.
 */
package com.fyber.offerwall;

import android.content.Context;

import com.fyber.OfferWallSdk;
import com.fyber.SdkConfig;
import com.fyber.currency.CurrencyError;
import com.fyber.currency.Currency;
import com.fyber.requesters.ErrorCode;

import org.json.JSONException;
import org.json.JSONObject;

public final class CurrencyRequest extends BaseTask<CurrencyRequest.RequestTag, Void> {
    public static final CurrencyCache                     FACTORY     = new CurrencyCache();
    public       boolean                                  initializing;
    public RequestDispatcher<Currency, CurrencyError> callback;
    public final         Context                                  context;
    public final         OfferwallRequest                         params;

    public final String getCurrencyId() {
        return (String) this.params.getParam("CURRENCY_ID");
    }

    public CurrencyRequest(OfferwallRequest offerwallRequest, String name, Context context) {
        super(offerwallRequest.getRequest(), name);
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

    /**
     * A signed 200 answer carries the currency delta; any other signed answer is the server's
     * error. The result is delivered on the main thread, with a toast for a positive delta when
     * NOTIFY_USER_ON_REWARD is set.
     */
    @Override
    public final Void onResponse(RequestTask.HttpResult result) {
        if (!isSigned(result)) {
            deliverError(new CurrencyError(CurrencyError.ErrorType.INVALID_SIGNATURE, "", "The response signature is not valid"));
            return null;
        }
        try {
            JSONObject json = new JSONObject(result.body);
            if (result.statusCode != 200) {
                deliverError(new CurrencyError(CurrencyError.ErrorType.ERROR_RESPONSE,
                        json.optString("code"), json.optString("message")));
                return null;
            }
            Currency currency = new Currency(json.getDouble("delta_of_coins"),
                    json.optString("currency_name"), json.optString("currency_id", getCurrencyId()),
                    null, json.optBoolean("is_default"));
            currency.latestTransactionId = json.optString("latest_transaction_id");
            SdkConfig config = OfferWallSdk.getConfig();
            Boolean notify = params.getParam("NOTIFY_USER_ON_REWARD");
            if (Boolean.TRUE.equals(notify) && currency.amount > 0) {
                String message = String.format(config.strings.getMessage(OfferWallSdk.LocalizedStrings.MessageKey.VCS_COINS_NOTIFICATION),
                        currency.amount, CurrencyCache.firstNonBlank(currency.name,
                                config.strings.getMessage(OfferWallSdk.LocalizedStrings.MessageKey.VCS_DEFAULT_CURRENCY)));
                SdkConfig.MAIN_HANDLER.post(new ToastTask(this, message));
            }
            SdkConfig.MAIN_HANDLER.post(new ResponseDeliveryTask(callback, currency));
        } catch (JSONException e) {
            deliverError(new CurrencyError(CurrencyError.ErrorType.INVALID_RESPONSE, "", e.getMessage()));
        }
        return null;
    }

    @Override
    public final Void onConnectionError(Exception e) {
        callback.dispatchResult(ErrorCode.CONNECTION_ERROR);
        return null;
    }

    private void deliverError(CurrencyError error) {
        SdkConfig.MAIN_HANDLER.post(new CurrencyCallbackTask(callback, error));
    }

    public interface RequestTag {
    }
}
