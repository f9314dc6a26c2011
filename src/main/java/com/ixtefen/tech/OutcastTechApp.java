/*
 * Application subclass that, at startup, finds the name of its own process by matching its pid
 * among the running processes. Only when that name equals the package name does it store the
 * application context in AppContextHolder and then initialize the OutcastCore singleton.
 */
package com.ixtefen.tech;

import app.core.common.util.AppContextHolder;

import android.app.ActivityManager;
import android.app.Application;

import com.elrovik.animalcrushmatch.StringDecryptor;

import java.util.List;

public class OutcastTechApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        String packageName = getPackageName();
        ActivityManager activityManager = (ActivityManager) getSystemService(StringDecryptor.decrypt("",
                ""));
        List<ActivityManager.RunningAppProcessInfo> runningProcesses = activityManager.getRunningAppProcesses();
        // Stays null if the list is null or no entry matches, so the package-name check below
        // returns without initializing.
        String processName = null;
        if (runningProcesses != null) {
            for (ActivityManager.RunningAppProcessInfo processInfo : runningProcesses) {
                if (processInfo.pid == android.os.Process.myPid()) {
                    if (processInfo.processName != null) {
                        processName = processInfo.processName;
                        break;
                    }
                }
            }
        }

        // Only initialize in the main process
        if (!packageName.equals(processName)) {
            return;
        }

        AppContextHolder.context = getApplicationContext();

        OutcastCore.getInstance().init(this);
    }
}
