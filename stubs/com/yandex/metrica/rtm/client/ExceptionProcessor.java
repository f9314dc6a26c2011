// Stand-in for AppMetrica RTM's ExceptionProcessor: no RTM service runs here, so an exception
// is written to the log.
package com.yandex.metrica.rtm.client;

import android.content.Context;
import android.util.Log;

public class ExceptionProcessor {
    public ExceptionProcessor(Context context, CrashesDirectoryProvider provider) {
    }

    public void onException(String message, Throwable error) {
        Log.e("RtmExceptionProcessor", String.valueOf(message), error);
    }
}
