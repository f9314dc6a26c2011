/*
 * Unity host activity that also acts as a LifecycleOwner, driving its own LifecycleRegistry from
 * each Android callback. onCreate wires up startup services: the notification icon, intent
 * handling, the network receiver, lifecycle binding and the user data load. The receiver is
 * registered in onCreate through the shared NetStatusReceiver instance. onDestroy unregisters it
 * and resets that instance, so a recreated activity registers a new object. onNewIntent repeats
 * the intent-handler setup after a short delay.
 */
package com.ixtefen.tech;

import app.core.common.util.AppContextHolder;

import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.elrovik.animalcrushmatch.StringDecryptor;
import com.ixtefen.app.notification.NotificationHelper;
import com.ixtefen.cc.outside.GameSdkManager;
import com.ixtefen.cc.receiver.NetStatusReceiver;
import com.unity3d.player.UnityPlayerActivity;

public class OutcastTechActivity extends UnityPlayerActivity implements LifecycleOwner {
    /**
     * States move up after super in onCreate, onStart and onResume, and move down before super in
     * onPause, onStop and onDestroy. Observers therefore see changes in the same order as the
     * activity.
     */
    private LifecycleRegistry mLifecycleRegistry = new LifecycleRegistry(this);


    @NonNull
    @Override
    public Lifecycle getLifecycle() {
        return mLifecycleRegistry;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Published before the SDK calls below, so code that falls back to
        // AppContextHolder.activity can reach this activity.
        AppContextHolder.activity = this;
        mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        Resources resources = getResources();
        String packageName = getPackageName();

        // Resolves a resource id by name and type at runtime. getIdentifier returns 0 when no such
        // resource exists, and that value is passed to the icon unchanged.
        int resId = resources.getIdentifier(StringDecryptor.decrypt("", ""), StringDecryptor.decrypt("", ""), packageName);

        NotificationHelper.INSTANCE.setIcon(new NotificationHelper.NotificationIcon(UnityPlayerActivity.class,
                resId));


        // The handler lambda ignores intentData and passes the activity's getIntent() result to
        // NotificationHelper.
        GameSdkManager.getInstance().setIntentHandler(getIntent(), intentData -> {
            NotificationHelper.INSTANCE.handleIntent(this, this, getIntent());
        });

        GameSdkManager.getInstance().releaseSdk();
        IntentFilter filter = new IntentFilter();
        filter.addAction(StringDecryptor.decrypt("", ""));
        registerReceiver(NetStatusReceiver.getInstance(), filter);
        // Passing this as the lifecycle owner lets GameSdkManager follow the state that
        // mLifecycleRegistry reports.
        GameSdkManager.getInstance().bindLifecycle(this, this);
        GameSdkManager.getInstance().loadUserData(this);
    }

    @Override
    public void onStart() {
        super.onStart();
        mLifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
    }

    @Override
    public void onResume() {
        super.onResume();
        mLifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
    }

    @Override
    public void onPause() {
        mLifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
        super.onPause();
    }

    @Override
    public void onStop() {
        mLifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
        super.onStop();
    }

    @Override
    public void onDestroy() {
        mLifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
        super.onDestroy();
        // getInstance creates an instance when none exists, so this check always passes.
        // resetInstance then lets the next onCreate build a new receiver.
        if (NetStatusReceiver.getInstance() != null) {
            unregisterReceiver(NetStatusReceiver.getInstance()); //取消注册
            NetStatusReceiver.resetInstance();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Called when the activity is already at the top and a new intent comes in
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                GameSdkManager.getInstance().setIntentHandler(getIntent(), intentData -> {
                    NotificationHelper.INSTANCE.handleIntent(OutcastTechActivity.this, OutcastTechActivity.this, getIntent());
                });

                GameSdkManager.getInstance().releaseSdk();
            }
        }, 500);
    }

}
