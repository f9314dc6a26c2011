// Stand-in for AppMetrica's FragmentLifecycleCallback: tells the listener when a fragment attaches
// in the subscribed activity.
package com.yandex.metrica.uiaccessor;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

public class FragmentLifecycleCallback extends FragmentManager.FragmentLifecycleCallbacks {
    private final ActivityFragmentSubscriber.FragmentAttachListener listener;
    private final Activity activity;

    public FragmentLifecycleCallback(ActivityFragmentSubscriber.FragmentAttachListener listener, Activity activity) {
        this.listener = listener;
        this.activity = activity;
    }

    @Override
    public void onFragmentAttached(FragmentManager fm, Fragment fragment, Context context) {
        listener.fragmentAttached(activity);
    }
}
