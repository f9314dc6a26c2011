/*
 * Base for fluent requesters. The subclass picks a dispatcher wrapping the caller's callback and
 * fills in the shared OfferwallRequest via configure, and builder methods add to that request.
 * dispatch validates the environment, then runs prepare and fetch on the SDK storage executor.
 * Failures found before the background work are reported through the dispatcher, one per dispatch
 * call.
 */
package com.fyber.requesters;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fyber.OfferWallSdk;
import com.fyber.offerwall.AppCredentials;
import com.fyber.offerwall.HostInfo;
import com.fyber.offerwall.MapUtils;
import com.fyber.offerwall.OfferwallRequest;
import com.fyber.offerwall.RequestDispatcher;
import com.fyber.offerwall.RunnableTask;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public abstract class BaseRequester<T> {

    public final OfferwallRequest requestParams;
    public final RequestDispatcher callbackHolder;

    /**
     * requestParams must be assigned before configure() because subclasses write endpoint and
     * chainIndexes into it. createHolder and configure run during construction, before subclass
     * fields are initialised.
     */
    public BaseRequester(@NonNull RequestCallback requestCallback) {
        if (requestCallback == null) {
            throw new IllegalArgumentException("callback cannot be null");
        }
        callbackHolder = createHolder().withListener(requestCallback);
        requestParams = new OfferwallRequest();
        configure();
    }

    @Deprecated
    public abstract RequestDispatcher createHolder();

    @Deprecated
    public abstract void fetch(Context context, OfferwallRequest offerwallRequest);

    /**
     * Returns the object handed back by the builder methods, so calls can be chained.
     */
    @Deprecated
    public abstract T buildResult();

    @Deprecated
    public abstract void configure();

    @Deprecated
    public T withUserId(String userId) {
        requestParams.userId = userId;
        return buildResult();
    }

    @Deprecated
    public T withCustomParams(Map<String, String> customParams) {
        if (MapUtils.isNotEmpty(customParams)) {
            // Custom params live as one nested map under CUSTOM_PARAMS_KEY. For example, after
            // {a=1} and then {b=2}, the nested map holds both a and b. A missing or empty map is
            // replaced by a new one before merging.
            Map<String, String> params = (Map) requestParams.params != null ? (Map) requestParams.params.get("CUSTOM_PARAMS_KEY") : null;
            if ((params == null || params.isEmpty()) ? true : false) {
                params = new HashMap<>();
                if (requestParams.params == null) {
                    requestParams.params = new HashMap<>();
                }
                requestParams.params.put("CUSTOM_PARAMS_KEY", params);
            }
            params.putAll(customParams);
        }
        return buildResult();
    }

    @Deprecated
    public final void dispatch(Context context) {
        boolean proceed = true;

        // The checks run in this order and stop at the first failure: null context, no WebView,
        // SDK not started, wrong callback type.
        if (context == null) {
            callbackHolder.dispatchResult(ErrorCode.NULL_CONTEXT_REFERENCE);
            proceed = false;
        } else if (!HostInfo.isWebViewAvailable()) {
            callbackHolder.dispatchResult(ErrorCode.DEVICE_NOT_SUPPORTED);
            proceed = false;
        } else if (OfferWallSdk.getConfig().request == AppCredentials.EMPTY) {
            callbackHolder.dispatchResult(ErrorCode.SDK_NOT_STARTED);
            proceed = false;
        } else {
            // The listener must implement one of the callback types the dispatcher accepts
            boolean mismatch = true;
            if (callbackHolder.listener != null) {
                // The listener passes if it is an instance of any accepted class, for example a
                // CurrencyCallback for CurrencyDispatcher; a null listener always fails.
                for (Class requesterClass : callbackHolder.requesterClasses) {
                    if (requesterClass.isAssignableFrom(callbackHolder.listener.getClass())) {
                        mismatch = false;
                        break;
                    }
                }
            }
            if (mismatch) {
                callbackHolder.dispatchResult(ErrorCode.MISMATCH_CALLBACK_TYPE);
                proceed = false;
            }
        }

        if (proceed) {
            new WeakReference<>(context);
            RunnableTask buildAd = new RunnableTask() {
                @Override // com.fyber.offerwall.RunnableTask
                public final void execute() {
                    // Runs off the caller's thread; prepare builds the URL before fetch uses the
                    // request.
                    BaseRequester.this.requestParams.prepare();
                    BaseRequester.this.fetch(context, BaseRequester.this.requestParams);
                }
            };
            OfferWallSdk.getConfig().storage.execute(buildAd);
        }
    }
}
