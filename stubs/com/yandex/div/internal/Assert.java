// Stand-in for DivKit's Assert: a failed check is logged, as in a release build.
package com.yandex.div.internal;

import android.util.Log;

public final class Assert {
    private static final String TAG = "Assert";

    private Assert() {
    }

    public static void fail(String message) {
        Log.e(TAG, message);
    }

    public static void assertTrue(boolean condition) {
        if (!condition) {
            fail("Assertion failed");
        }
    }
}
