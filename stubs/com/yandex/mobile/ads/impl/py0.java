// Stand-in for the Yandex Mobile Ads SDK's obfuscated Preconditions: null and index checks.
package com.yandex.mobile.ads.impl;

public final class py0 {
    private py0() {
    }

    /**
     * A reference that must not be null.
     */
    public static <T> T a(T reference) {
        if (reference == null) {
            throw new NullPointerException();
        }
        return reference;
    }

    /**
     * An element index: 0 <= index < size.
     */
    public static int a(int index, int size) {
        if (index < 0 || index >= size) {
            throw new IndexOutOfBoundsException("index " + index + " size " + size);
        }
        return index;
    }

    /**
     * A position index: 0 <= index <= size.
     */
    public static int b(int index, int size) {
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException("index " + index + " size " + size);
        }
        return index;
    }
}
