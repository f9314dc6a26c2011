/*
 * Static methods that each take an an.b_2 instance first, with empty bodies, so calls have no
 * effect. The @Deprecated ones differ only in the compiler warning their callers get.
 */
package com.applovin.exoplayer2;

import com.applovin.exoplayer2.j.h;

public final class OooOo00 {
    /**
     * Both the h.ad value and the h value are ignored, so either may be null.
     */
    public static void OooO(an.b_2 instance, com.applovin.exoplayer2.h.ad first, h second) {
    }

    public static void OooO00o(an.b_2 instance, ab value, int code) {
    }

    public static void OooO0O0(an.b_2 instance, ac value) {
    }

    public static void OooO0OO(an.b_2 instance, ak value) {
    }

    public static void OooO0Oo(an.b_2 instance, am value) {
    }

    /**
     * Two an.e values and an int code are accepted and discarded.
     */
    public static void OooO0o(an.b_2 instance, an.e first, an.e second, int code) {
    }

    public static void OooO0o0(an.b_2 instance, an.a_2 value) {
    }

    public static void OooO0oO(an.b_2 instance, an source, an.c value) {
    }

    public static void OooO0oo(an.b_2 instance, ba value, int code) {
    }

    /**
     * This is still callable despite the annotation and, like the rest, ignores its arguments.
     */
    @Deprecated
    public static void OooOO0(an.b_2 instance, boolean flag, int code) {
    }

    @Deprecated
    public static void OooOO0O(an.b_2 instance) {
    }

    public static void OooOO0o(an.b_2 instance, int value) {
    }

    public static void OooOOO(an.b_2 instance, boolean flag, int code) {
    }

    public static void OooOOO0(an.b_2 instance, ak value) {
    }

    public static void OooOOOO(an.b_2 instance, boolean flag) {
    }

    /**
     * Any int, including negative or zero, gives the same empty result.
     */
    public static void OooOOOo(an.b_2 instance, int value) {
    }

    public static void OooOOo(an.b_2 instance, int value) {
    }

    @Deprecated
    public static void OooOOo0(an.b_2 instance, boolean flag) {
    }

    public static void OooOOoo(an.b_2 instance, boolean flag) {
    }

    public static void OooOo0(an.b_2 instance, boolean flag) {
    }

    @Deprecated
    public static void OooOo00(an.b_2 instance, int value) {
    }
}
