/*
 * Attaches one shared set of fragment lifecycle callbacks to each FragmentActivity's support
 * FragmentManager and ignores other Activity types. The callbacks are created on the first
 * subscribe and reused afterwards, so they keep the activity from that first call.
 */
package com.yandex.metrica.uiaccessor;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class ActivityFragmentSubscriber implements ActivitySubscriber {

    @NonNull
    public final FragmentAttachListener listener;
    @Nullable
    public FragmentManager.FragmentLifecycleCallbacks callbacks;

    public ActivityFragmentSubscriber(@NonNull final FragmentAttachListener listener) throws Throwable {
        this.listener = listener;
    }

    @Override
    public void subscribe(@NonNull final Activity activity) throws Throwable {
        if (activity instanceof FragmentActivity) {
            if (callbacks == null) {
                this.callbacks = new FragmentLifecycleCallback(listener, activity);
            }
            FragmentManager fm = ((FragmentActivity) activity).getSupportFragmentManager();
            // Unregistering first stops a repeated subscribe on the same activity from adding the
            // callbacks twice; passing true also covers nested child fragment managers.
            fm.unregisterFragmentLifecycleCallbacks(callbacks);
            fm.registerFragmentLifecycleCallbacks(callbacks, true);
        }
    }

    @Override
    public void unsubscribe(@NonNull final Activity activity) throws Throwable {
        // Does nothing if subscribe never created the callbacks.
        if (activity instanceof FragmentActivity && callbacks != null) {
            ((FragmentActivity) activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(callbacks);
        }
    }

    public interface FragmentAttachListener {

        void fragmentAttached(@NonNull Activity activity);
    }
}
