package callback;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.ixtefen.app.listener.CallListener;

import call.AsyncRequest;
import call.BaseCall;
import common.Dispatcher;
import http.CallProxy;
import mellevia.BaseRequest;
import okhttp3.Call;
import okhttp3.Response;

/** A request run like AsyncRequest but bound to its owner: the owner's destruction cancels its call. */
public final class LifecycleRequest extends BaseCall implements LifecycleEventObserver {

    private final AsyncRequest delegate;

    public LifecycleRequest(BaseRequest request) {
        super(request);
        delegate = new AsyncRequest(request);
    }

    public LifecycleRequest setCallback(CallListener callback) {
        delegate.setCallback(callback);
        return this;
    }

    @Override
    public LifecycleRequest setCallHolder(CallProxy holder) {
        super.setCallHolder(holder);
        delegate.setCallHolder(holder);
        return this;
    }

    @Override
    public void execute() {
        final LifecycleOwner owner = baseRequest.getLifecycleOwner();
        Dispatcher.post(() -> owner.getLifecycle().addObserver(this));
        delegate.execute();
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner owner, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_DESTROY) {
            owner.getLifecycle().removeObserver(this);
            if (callHolder != null) {
                callHolder.cancel();
            }
        }
    }

    @Override
    public void onStart(Call call) {
        delegate.onStart(call);
    }

    @Override
    public void onResponse(Response response) throws Exception {
        delegate.onResponse(response);
    }

    @Override
    public void onFailure(Exception e) {
        delegate.onFailure(e);
    }
}
