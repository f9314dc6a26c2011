package app.core.common.util;

import android.os.Handler;
import android.os.Looper;

/** A handler on the main thread. */
public final class UiHandlerHolder {

    public static final Handler handler = new Handler(Looper.getMainLooper());

    private UiHandlerHolder() {
    }
}
