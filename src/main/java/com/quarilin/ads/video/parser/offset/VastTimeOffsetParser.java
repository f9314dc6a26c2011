/*
 * Turns a VAST time offset string into a VastTimeOffset, accepting only the forms whose of1 type
 * is in the set given at construction. The checks run in a fixed order: start, then end, then
 * percentage, then position, and finally clock time. The first branch whose type is allowed and
 * whose suffix or prefix matches decides the result, even if its parse then fails. Any rejected or
 * malformed input gives null rather than an exception.
 */
package com.quarilin.ads.video.parser.offset;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.yandex.mobile.ads.impl.kw0;
import com.yandex.mobile.ads.impl.ny0;
import com.yandex.mobile.ads.impl.of1;
import com.yandex.mobile.ads.impl.qf1;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.HashSet;
import java.util.Locale;
import java.util.Set;

public final class VastTimeOffsetParser {
    @NonNull
    public final kw0 percentParser;
    @NonNull
    public final ny0 positionParser;
    @NonNull
    public final qf1 timeParser;
    @NonNull
    public final Set<of1> allowedOffsetTypes;

    /**
     * The given set is stored as is, so later changes to it change what parse accepts.
     */
    public VastTimeOffsetParser(@NonNull HashSet allowedTypes) {
        this.allowedOffsetTypes = allowedTypes;
        this.percentParser = new kw0();
        this.positionParser = new ny0();
        this.timeParser = new qf1();
    }


    @Nullable
    public final VastTimeOffset parse(@NonNull String timeOffset) {
        VastTimeOffset vastTimeOffset = null;
        // start maps to 0 ms and end to 100 percent. Both need an exact, case-sensitive match, so
        // "Start" falls through to the later checks and, with TIME allowed, fails there and
        // returns null.
        if (allowedOffsetTypes.contains(of1.START) && "start".equals(timeOffset)) {
            vastTimeOffset = new VastTimeOffset(VastTimeOffset.VastTimeOffsetUnit.MILLISECONDS, 0.0f);
        } else if (allowedOffsetTypes.contains(of1.END) && "end".equals(timeOffset)) {
            vastTimeOffset = new VastTimeOffset(VastTimeOffset.VastTimeOffsetUnit.PERCENTS, 100.0f);
        } else  {
            // A % suffix commits to the percent branch. "25%" gives 25 PERCENTS, while "150%",
            // "-5%", "%" and "abc%" give null and never reach the time check.
            if (allowedOffsetTypes.contains(of1.PERCENTAGE) && timeOffset.endsWith("%")) {
                Float percent;
                try {
                    String substring = timeOffset.substring(0, timeOffset.length() - 1);
                    Float parsedValue = null;
                    try {
                        parsedValue = Float.valueOf(substring);
                    } catch (NumberFormatException ignored) {
                    }
                    Float percentage = parsedValue;
                    boolean isParsed = percentage != null;
                    Float result = percentage;
                    // Bounds 0 and 100 are inclusive. NaN from "NaN%" fails both comparisons, so
                    // it is rejected like an out-of-range value.
                    if (isParsed) {
                        boolean inRange = false;
                        if (result.floatValue() >= 0.0f) {
                            inRange = false;
                            if (result.floatValue() <= 100.0f) {
                                inRange = true;
                            }
                        }
                        if (!inRange) {
                            result = null;
                        }
                    }
                    percent = result;
                } catch (Throwable e) {
                    percent = null;
                }
                if (percent != null) {
                    vastTimeOffset = new VastTimeOffset(VastTimeOffset.VastTimeOffsetUnit.PERCENTS, percent.floatValue());
                }
            } else {
                // After the # there must be a whole number of at least 1. "#3" gives POSITION 3,
                // while "#0", "#" and "#x" give null.
                if (allowedOffsetTypes.contains(of1.POSITION) && timeOffset.startsWith("#")) {
                    Integer num;
                    try {
                        int intValue = Integer.parseInt(timeOffset.substring(1));
                        num = (intValue < 1) ? null : intValue;
                    } catch (Exception e) {
                        num = null;
                    }
                    if (num != null) {
                        vastTimeOffset = new VastTimeOffset(VastTimeOffset.VastTimeOffsetUnit.POSITION, num.intValue());
                    }
                } else {
                    // Clock time is the fallback for every other string. The result is the input's
                    // parsed instant minus the parsed instant of midnight with the same format, so
                    // the shared date part cancels out: "00:01:30" gives 90000 ms.
                    if (allowedOffsetTypes.contains(of1.TIME)) {
                        Long time;
                        try {
                            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("HH:mm:ss", Locale.US);
                            time = simpleDateFormat.parse(timeOffset).getTime() - simpleDateFormat.parse("00:00:00").getTime();
                        } catch (ParseException e) {
                            time = null;
                        }
                        if (time != null) {
                            // The long milliseconds are widened to float for the value field.
                            vastTimeOffset = new VastTimeOffset(VastTimeOffset.VastTimeOffsetUnit.MILLISECONDS, time.longValue());
                        }
                    }
                }
            }
        }

        // Null when nothing matched, including when a string's form matched a type that is not in
        // the allowed set.
        return vastTimeOffset;
    }
}
