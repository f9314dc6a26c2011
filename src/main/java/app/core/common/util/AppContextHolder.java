package app.core.common.util;

import android.app.Activity;
import android.content.Context;

/** Process-wide holders of the application context and the activity the game runs in. */
public final class AppContextHolder {

    public static Context context;

    public static Activity activity;

    private AppContextHolder() {
    }
}
