/*
 * Stand-in for Firebase (app): initializeApp reads the app id from the string resource
 * "google_app_id"; with none it sets nothing up and returns null. Components (Firebase Auth) are
 * made on first get() and kept per app.
 */
package com.google.firebase;

import android.content.Context;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.internal.InternalFirebaseAuth;

import java.util.HashMap;
import java.util.Map;

public class FirebaseApp {

    public static final String DEFAULT_APP_NAME = "[DEFAULT]";

    private static FirebaseApp instance;

    private final Context context;
    private final String applicationId;
    private final Map<Class<?>, Object> components = new HashMap<>();

    private FirebaseApp(Context context, String applicationId) {
        this.context = context;
        this.applicationId = applicationId;
    }

    public static synchronized FirebaseApp initializeApp(Context context) {
        if (instance != null) {
            return instance;
        }
        int id = context.getResources().getIdentifier("google_app_id", "string", context.getPackageName());
        if (id == 0) {
            return null;
        }
        instance = new FirebaseApp(context.getApplicationContext(), context.getString(id));
        return instance;
    }

    public static synchronized FirebaseApp getInstance() {
        if (instance == null) {
            throw new IllegalStateException("Default FirebaseApp is not initialized in this process");
        }
        return instance;
    }

    public static synchronized FirebaseApp getInstance(String name) {
        if (instance == null || !DEFAULT_APP_NAME.equals(name)) {
            throw new IllegalStateException("FirebaseApp with name " + name + " doesn't exist.");
        }
        return instance;
    }

    public String getName() {
        return DEFAULT_APP_NAME;
    }

    public String getPersistenceKey() {
        return getName() + "+" + applicationId;
    }

    public synchronized <T> T get(Class<T> type) {
        Object component = components.get(type);
        if (component == null && type == FirebaseAuth.class) {
            component = new InternalFirebaseAuth(this, () -> null);
            components.put(type, component);
        }
        return type.cast(component);
    }

    public Context getApplicationContext() {
        return context;
    }

    public String getApplicationId() {
        return applicationId;
    }
}
