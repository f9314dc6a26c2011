package app.core.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/** The app's default shared preferences for a context. */
public final class SharedPrefsHolder {

    private final SharedPreferences prefs;

    private SharedPrefsHolder(SharedPreferences prefs) {
        this.prefs = prefs;
    }

    public static SharedPrefsHolder forContext(Context context) {
        return new SharedPrefsHolder(context.getSharedPreferences(context.getPackageName() + "_preferences", Context.MODE_PRIVATE));
    }

    public SharedPreferences prefs() {
        return prefs;
    }
}
