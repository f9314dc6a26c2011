/* Stand-in for the FairBid SDK's base response handler: subclasses parse the body and judge the
 * answer; the registered listeners then hear whether the request succeeded or failed. */
package com.fyber.offerwall;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class ResponseHandlerBase<T> implements com.fyber.fairbid.http.responses.ResponseHandler<T> {
    public interface ResponseListener {
        void onSuccess();

        void onFailure();
    }

    public final List<ResponseListener> listeners = new CopyOnWriteArrayList<>();

    /** Whether the answer counts as a success. */
    public abstract boolean onSuccess(int statusCode, T response);

    public abstract void onFailure(int statusCode, T response, String errorMessage);

    @Override
    public final void onSuccess(int statusCode, Map<String, List<String>> headers, T body) {
        if (onSuccess(statusCode, body)) {
            for (ResponseListener listener : listeners) {
                listener.onSuccess();
            }
        } else {
            for (ResponseListener listener : listeners) {
                listener.onFailure();
            }
        }
    }

    @Override
    public final void onError(int statusCode, Map<String, List<String>> headers, T body, String message) {
        onFailure(statusCode, body, message);
        for (ResponseListener listener : listeners) {
            listener.onFailure();
        }
    }
}
