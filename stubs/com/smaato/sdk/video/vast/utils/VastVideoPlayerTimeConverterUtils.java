// Stand-in for the Smaato SDK's time converter: a VAST offset ("25%" or "HH:MM:SS[.mmm]") as a
// percentage of the video duration; -1 when it cannot be read.
package com.smaato.sdk.video.vast.utils;

import com.smaato.sdk.core.log.LogDomain;
import com.smaato.sdk.core.log.Logger;

public final class VastVideoPlayerTimeConverterUtils {
    private VastVideoPlayerTimeConverterUtils() {
    }

    public static int convertOffsetStringToPercentage(String offset, long duration, Logger logger) {
        if (offset == null || offset.trim().isEmpty()) {
            return -1;
        }
        String value = offset.trim();
        try {
            if (value.endsWith("%")) {
                int percent = Math.round(Float.parseFloat(value.substring(0, value.length() - 1)));
                return percent >= 0 && percent <= 100 ? percent : -1;
            }
            String[] parts = value.split(":");
            if (parts.length == 3 && duration > 0) {
                double seconds = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Double.parseDouble(parts[2]);
                return (int) Math.min(100, Math.round(seconds * 1000 * 100 / duration));
            }
        } catch (NumberFormatException e) {
            // falls through to the error below
        }
        logger.error(LogDomain.VAST, "Unable to parse offset: %s", offset);
        return -1;
    }
}
