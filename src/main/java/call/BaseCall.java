package call;

import androidx.annotation.NonNull;

import java.io.IOException;

import http.CallProxy;
import mellevia.BaseRequest;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/** One request's run: enqueues its OkHttp call and hands the outcome to onResponse / onFailure. */
public abstract class BaseCall {

    public final BaseRequest<?> baseRequest;
    public CallProxy callHolder;

    public BaseCall(BaseRequest<?> request) {
        this.baseRequest = request;
    }

    public BaseCall setCallHolder(CallProxy holder) {
        this.callHolder = holder;
        return this;
    }

    public BaseCall setCall(CallProxy holder) {
        return setCallHolder(holder);
    }

    public Call getCall() {
        return callHolder == null ? null : callHolder.getCall();
    }

    public void execute() {
        onStart(getCall());
        performRequest();
    }

    public void performRequest() {
        callHolder.enqueue(new Callback() {
            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                try {
                    BaseCall.this.onResponse(response);
                } catch (Exception e) {
                    BaseCall.this.onFailure(e);
                } finally {
                    response.close();
                }
            }

            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                BaseCall.this.onFailure(e);
            }
        });
    }

    public abstract void onStart(Call call);

    public abstract void onResponse(Response response) throws Exception;

    public abstract void onFailure(Exception e);
}
