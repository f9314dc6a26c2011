/*
 * Static methods that each take an an.d instance first and up to three further values, with empty
 * bodies. Every call does nothing and returns nothing, and none of them reads or changes shared
 * state.
 */
package com.applovin.exoplayer2;

import com.applovin.exoplayer2.j.h;

import java.util.List;

public final class OooOo {
    /**
     * Ignores both arguments, and no order of calls is required among these methods.
     */
    public static void OooO(an.d instance, an.a_2 value) {
    }

    public static void OooO00o(an.d instance) {
    }

    public static void OooO0O0(an.d instance, float value) {
    }

    public static void OooO0OO(an.d instance, int first, int second) {
    }

    public static void OooO0Oo(an.d instance, int value, boolean flag) {
    }

    public static void OooO0o(an.d instance, ac value) {
    }

    public static void OooO0o0(an.d instance, ab value, int code) {
    }

    public static void OooO0oO(an.d instance, ak value) {
    }

    public static void OooO0oo(an.d instance, am value) {
    }

    /**
     * Takes two an.e values and an int, all ignored, so the call has no effect on instance.
     */
    public static void OooOO0(an.d instance, an.e first, an.e second, int code) {
    }

    /**
     * Receives an an instance as source beside the an.c value and ignores both.
     */
    public static void OooOO0O(an.d instance, an source, an.c value) {
    }

    public static void OooOO0o(an.d instance, ba value, int code) {
    }

    public static void OooOOO(an.d instance, com.applovin.exoplayer2.h.ad first, h second) {
    }

    public static void OooOOO0(an.d instance, com.applovin.exoplayer2.g.a_2 value) {
    }

    public static void OooOOOO(an.d instance, com.applovin.exoplayer2.m.o value) {
    }

    public static void OooOOOo(an.d instance, o value) {
    }

    public static void OooOOo(an.d instance, boolean flag) {
    }

    /**
     * The raw List is never read, so null and empty lists are accepted alike.
     */
    public static void OooOOo0(an.d instance, List values) {
    }

    public static void OooOOoo(an.d instance, int value) {
    }

    public static void OooOo(an.d instance, int value) {
    }

    public static void OooOo0(an.d instance, boolean flag, int code) {
    }

    public static void OooOo00(an.d instance, ak value) {
    }

    public static void OooOo0O(an.d instance, boolean flag) {
    }

    public static void OooOo0o(an.d instance, int value) {
    }

    public static void OooOoO(an.d instance, boolean flag) {
    }

    public static void OooOoO0(an.d instance, boolean flag) {
    }
}
