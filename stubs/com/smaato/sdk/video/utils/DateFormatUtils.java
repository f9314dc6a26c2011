// Stand-in for the Smaato SDK's DateFormatUtils: the current time as an ISO-8601 timestamp for the [TIMESTAMP] macro.
package com.smaato.sdk.video.utils;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class DateFormatUtils {
    public String currentTimestamp() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ", Locale.US).format(new Date());
    }
}
