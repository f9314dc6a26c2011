/*
 * Loads an implementation class by name once, in its static initializer. It creates an instance
 * with the no-argument constructor and keeps one looked-up method for later calls.
 */
package com.milavia.openid.sdk;

import android.content.Context;
import android.util.Log;

import com.elrovik.animalcrushmatch.StringDecryptor;

import java.lang.reflect.Method;

public class ReflectionLoader {
    public static Class<?> implClass;
    public static Method getIdMethod;
    public static Object implInstance;
    static {
        try {
            implClass = Class.forName(StringDecryptor.decrypt("",""));
            implInstance = implClass.newInstance();
            // the remaining lookups only verify that the expected methods exist
            implClass.getMethod(StringDecryptor.decrypt("",""), Context.class);
            getIdMethod = implClass.getMethod(StringDecryptor.decrypt("",""), Context.class);
            implClass.getMethod(StringDecryptor.decrypt("",""), Context.class);
            implClass.getMethod(StringDecryptor.decrypt("",""), Context.class);
        } catch (Exception e) {
            Log.e(StringDecryptor.decrypt("",""), StringDecryptor.decrypt("",""), e);
        }
    }
}
