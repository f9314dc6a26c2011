package http;

import androidx.lifecycle.LifecycleOwner;

import com.ixtefen.app.outside.SdkCore;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import util.RequestUtils;

/** Cancels the requests an owner (screen, dialog) started: their calls carry the owner's tag. */
public final class RequestManager {

    private RequestManager() {
    }

    public static void cancel(LifecycleOwner owner) {
        cancel(RequestUtils.toTag(owner));
    }

    public static void cancel(String tag) {
        OkHttpClient client = SdkCore.getInstance().getHttpClient();
        if (client == null || tag == null) {
            return;
        }
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
