/*
 * Gets the identifier by calling a method that ReflectionLoader looked up at run time, on its
 * reflected instance, passing the context. Support means both the class and the instance were
 * loaded.
 */
package com.milavia.openid.sdk;

import android.content.Context;
import android.util.Log;

import com.elrovik.animalcrushmatch.StringDecryptor;

import java.lang.reflect.Method;

public class ReflectOpenIdProvider implements OaidProvider {

    @Override
    public void getOaid(Context context, OaidCallback callback) {
        // Reading these static fields runs ReflectionLoader's static initializer on first use, so
        // the lookups happen here at the earliest.
        boolean supported = ReflectionLoader.implClass != null && ReflectionLoader.implInstance != null;
        String oaid = null;
        if (!supported) {
            if(OaidManager.isDebugEnabled()) {
                Log.e(StringDecryptor.decrypt("",""),StringDecryptor.decrypt("",""));
            }
            callback.onOaidResult(false , null);
            return;
        }

        Method getID = ReflectionLoader.getIdMethod;
        try {
            Object instance = ReflectionLoader.implInstance;
            if (instance != null && getID != null) {
                Object id = getID.invoke(instance, context);
                if (id != null) {
                    oaid = (String) id;
                }
            }
        } catch (Exception e) {
            Log.e(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("",""), e);
        }
        callback.onOaidResult(true, oaid);
    }



}
