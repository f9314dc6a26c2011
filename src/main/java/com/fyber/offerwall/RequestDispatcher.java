/*
 * Base for dispatchers that pair a request type with a response type and report an ErrorCode to a
 * single RequestCallback. withListener returns this for chaining and must be called before
 * dispatchResult takes effect. Delivery goes to the handler if one is set. Otherwise it runs
 * inline when the caller is already on the main looper, or is posted to SdkConfig.MAIN_HANDLER.
 */
package com.fyber.offerwall;

import android.os.Handler;
import android.os.Looper;

import com.fyber.OfferWallSdk;
import com.fyber.SdkConfig;
import com.fyber.requesters.ErrorCode;
import com.fyber.requesters.RequestCallback;

/**
 * Dispatches requester results to a listener.
 */
public abstract class RequestDispatcher<U, V> {

    public final Class<? extends RequestCallback>[] requesterClasses;
    /**
     * Null unless assigned from outside; null selects main-thread delivery in dispatchResult.
     */
    public Handler handler;
    public RequestCallback listener;

    /**
     * @param requesterClasses The requester classes of this dispatcher.
     */
    public RequestDispatcher(Class<? extends RequestCallback>... requesterClasses) {
        this.requesterClasses = requesterClasses;
    }

    /**
     * Sets the listener that receives the result.
     *
     * @param listener the listener to notify
     * @return this dispatcher
     */
    public final RequestDispatcher<U, V> withListener(RequestCallback listener) {
        this.listener = listener;
        return this;
    }

    public abstract void onRequest(U request);

    public abstract void onResponse(V response);

    /**
     * Post the result to the listener, on the handler if one is set, else on the main thread.
     *
     * @param state the result to deliver
     */
    public final void dispatchResult(ErrorCode state) {
        // The listener is read when the callback runs, not when it is built, so a later
        // withListener call still takes effect before delivery.
        RunnableTask callback = new RunnableTask() {
            @Override
            public final void execute() {
                listener.onResult(state);
            }
        };
        if (handler != null) {
            handler.post(callback);
        } else {
            OfferWallSdk.getConfig();
            if (Looper.myLooper() == Looper.getMainLooper()) {
                // main looper, just run the callback synchronously
                callback.run();
            } else {
                // otherwise post it to the main handler
                SdkConfig.MAIN_HANDLER.post(callback);
            }
        }

    }

}
