// Stand-in for AppMetrica's ContextInitializer: remembers the application context.
package com.yandex.metrica.impl.core;

import android.content.Context;

public class ContextInitializer {
    private volatile Context context;

    public void initialize(Context context) {
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
    }

    public Context getContext() {
        return context;
    }
}
