/*
 * Holds the current OrderGroup in a static field and loads it on demand. loadUser signals the
 * listener at once through onStart when a user is already held. Otherwise it requests one through
 * NetworkApi.requestRefresh. On success the parsed data is stored, and the listener gets onStart
 * if it is non-null and onFinish otherwise. A request error also calls onFinish, so here onStart
 * and onFinish act as got-user and no-user signals.
 */
package talrinex;

import androidx.lifecycle.LifecycleOwner;

import com.ixtefen.aa.bean.ApiResult;
import com.ixtefen.app.listener.ActionListener;
import com.ixtefen.app.listener.CallListener;
import com.ixtefen.app.listener.CallbackHelper;
import com.ixtefen.data.bean.net.OrderGroup;

import okhttp3.Call;

import tccon.NetworkApi;

public class UserManager {
    /**
     * Shared static state read and written without synchronization.
     */
    public static OrderGroup currentUser;

    public static OrderGroup getUser() {
        return currentUser;
    }

    public static OrderGroup getCurrentUser() {
        return currentUser;
    }

    /**
     * Returns its argument, and passing null clears the held user.
     */
    public static OrderGroup setUser(OrderGroup user) {
        currentUser = user;
        return user;
    }
    public static void loadUser(LifecycleOwner owner, ActionListener listener){
        if (UserManager.getUser() != null) {
            listener.onStart();
        } else {
            NetworkApi.INSTANCE.requestRefresh(owner, new CallListener<ApiResult<OrderGroup>>() {
                @Override
                public void onSuccess(ApiResult<OrderGroup> apiResult) {
                    handleResult(apiResult);
                }

                @Override
                public void onError(Exception e) {
                    // A failed request leaves the held user unchanged.
                    listener.onFinish();
                }

                @Override
                public void onStart(Call call, boolean isFromCache) {
                    // These call-lifecycle hooks pass this listener, the call and the cache flag
                    // on to CallbackHelper.
                    CallbackHelper.notifyCancel(this, call, isFromCache);
                }

                @Override
                public void onFinish(Call call, boolean isFromCache) {
                    CallbackHelper.notifyFailure(this, call, isFromCache);
                }

                @Override
                public void onResponse(Call call, ApiResult<OrderGroup> response, boolean isFromCache) {
                    CallbackHelper.notifySuccess(this, call, response, isFromCache);
                }

                // Stores the parsed user, then reports whether one was obtained
                private void handleResult(ApiResult<OrderGroup> apiResult) {
                    // The user is stored before the check, so a null result clears any previous
                    // value and leads to onFinish.
                    setUser(apiResult.getData(OrderGroup.class));
                    if (getCurrentUser() != null) {
                        listener.onStart();
                    } else {
                        listener.onFinish();
                    }
                }
            });
        }
    }
}
