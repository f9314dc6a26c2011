// Stand-in for the Smaato SDK's RandomUtils: an eight-digit random number for the [CACHEBUSTING] macro.
package com.smaato.sdk.video.utils;

import java.util.Random;

public class RandomUtils {
    private final Random random = new Random();

    public String random8DigitNumber() {
        return String.valueOf(10000000 + random.nextInt(90000000));
    }
}
