// Stand-in for the Yandex Mobile Ads SDK's bundled ExoPlayer type ParsableByteArray: a byte array read from a position.
package com.yandex.mobile.ads.impl;

public class ParsableByteArray {
    public final byte[] data;
    private int position;

    public ParsableByteArray(byte[] data) {
        this.data = data;
    }

    public int bytesLeft() {
        return data.length - position;
    }

    public int readUnsignedByte() {
        return data[position++] & 0xFF;
    }
}
