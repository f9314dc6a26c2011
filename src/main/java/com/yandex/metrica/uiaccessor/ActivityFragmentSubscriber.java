/*
 * Attaches one shared set of fragment lifecycle callbacks to each FragmentActivity's support
 * FragmentManager and ignores other Activity types. The callbacks are created on the first
 * subscribe of each activity and reused for that activity afterwards, so they keep that activity.
 */
package com.yandex.metrica.uiaccessor;

import android.app.Activity;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import java.lang.ref.WeakReference;
import java.util.WeakHashMap;

public class ActivityFragmentSubscriber implements ActivitySubscriber {

    @NonNull
    public final FragmentAttachListener listener;
    @Nullable
    public FragmentManager.FragmentLifecycleCallbacks callbacks;
    private final WeakHashMap<Activity, WeakReference<FragmentManager.FragmentLifecycleCallbacks>> activityCallbacks =
            new WeakHashMap<Activity, WeakReference<FragmentManager.FragmentLifecycleCallbacks>>();

    public ActivityFragmentSubscriber(@NonNull final FragmentAttachListener listener) throws Throwable {
        this.listener = listener;
    }

    @Override
    public void subscribe(@NonNull final Activity activity) throws Throwable {
        if (activity instanceof FragmentActivity) {
            WeakReference<FragmentManager.FragmentLifecycleCallbacks> ref = activityCallbacks.get(activity);
            this.callbacks = ref == null ? null : ref.get();
            if (callbacks == null) {
                this.callbacks = new FragmentLifecycleCallback(listener, activity);
                activityCallbacks.put(activity, new WeakReference<FragmentManager.FragmentLifecycleCallbacks>(callbacks));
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
        // Does nothing if subscribe never created the callbacks for this activity.
        if (activity instanceof FragmentActivity) {
            WeakReference<FragmentManager.FragmentLifecycleCallbacks> ref = activityCallbacks.remove(activity);
            FragmentManager.FragmentLifecycleCallbacks activityCbs = ref == null ? null : ref.get();
            if (activityCbs != null) {
                ((FragmentActivity) activity).getSupportFragmentManager().unregisterFragmentLifecycleCallbacks(activityCbs);
                if (activityCbs == callbacks) {
                    this.callbacks = null;
                }
            }
        }
    }

    public interface FragmentAttachListener {

        void fragmentAttached(@NonNull Activity activity);
    }
}
