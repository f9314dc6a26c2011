/*
 * Public entry points: getOaid checks its arguments and hands the work to an OaidRetryTask on the
 * shared executor, and getOaidFromSettings delegates to SettingsIdReader. One static flag turns on
 * debug logging; the other makes a missing settings value come back as an empty string.
 */
package com.milavia.openid.sdk;

import android.content.Context;
import android.util.Log;

import com.elrovik.animalcrushmatch.StringDecryptor;

public class OaidManager {

    public static boolean debugEnabled;
    public static boolean oaidEnabled;
    public static final String TAG;

    static {
        StringDecryptor.decrypt("", "");
        TAG = StringDecryptor.decrypt("", "");
    }


    /**
     * 是否使用oaid
     */
    public static boolean isOaidEnabled() {
        return oaidEnabled;
    }

    public static boolean isDebugEnabled() {
        return OaidManager.debugEnabled;
    }



    /**
     * With a null context or listener it returns at once and never calls the listener.
     */
    public static synchronized void getOaid(Context context, OaidResultListener listener){
        if (context == null) {
            if (isDebugEnabled()) {
                Log.e(TAG, StringDecryptor.decrypt("",""));
            }
            return;
        }

        if (listener == null) {
            if (isDebugEnabled()) {
                Log.e(TAG, StringDecryptor.decrypt("",""));
            }
            return;
        }

        // The work goes to the executor because OaidRetryTask.requestOaid throws when run on the
        // main thread.
        ExecutorHolder.executor.execute(new OaidRetryTask(context, listener));
    }



    // 从系统设置中读取OAID
    public static String getOaidFromSettings(Context context){

        return SettingsIdReader.read(context);
    }

}
