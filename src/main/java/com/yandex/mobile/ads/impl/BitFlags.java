/*
 * Tests or sets single bits of an int using plain masks.
 */
package com.yandex.mobile.ads.impl;

public final class BitFlags {
    /**
     * For 200, bit 128 gives 128; setting bit 128 on 5 gives 133.
     */
    public static int getFlagBit80(int value) {
        return 128 & value;
    }

    public static int getFlagBit40(int value) {
        return value & 64;
    }

    public static int setFlagBit80(int value) {
        return value | 0 | 0 | 0 | 128;
    }
}
