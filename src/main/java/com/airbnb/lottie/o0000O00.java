/*
 * Constant set of boxed Integers 1–5, Floats, PointFs and shared objects, all implicitly public
 * static final and created when the interface is first initialized. Some Float fields are aliases:
 * OooOOo0 and OooOOo point to the same object as OooOOO0. Likewise, Oooo00O, Oooo00o and Oooo0
 * share the objects of OooO0oo, OooO and OooOO0.
 */
package com.airbnb.lottie;

import android.graphics.Bitmap;
import android.graphics.ColorFilter;
import android.graphics.PointF;
import android.graphics.Typeface;

import com.airbnb.lottie.value.ScaleXY;

public interface o0000O00 {

    Integer OooO00o = 1;
    Integer OooO0O0 = 2;
    Integer OooO0OO = 3;
    Integer OooO0Oo = 4;
    Integer OooO0o0 = 5;

    PointF OooO0o = new PointF();
    PointF OooO0oO = new PointF();
    Float OooO0oo = 15f;
    Float OooO = 16f;
    Float OooOO0 = 17f;
    PointF OooOO0O = new PointF();
    PointF OooOO0o = new PointF();
    Float OooOOO0 = 0f;
    PointF OooOOO = new PointF();

    ScaleXY OooOOOO = new ScaleXY();
    Float OooOOOo = 1f;
    Float OooOOo0 = OooOOO0;
    Float OooOOo = OooOOo0;

    Float OooOOoo = 2f;
    Float OooOo00 = 3f;
    Float OooOo0 = 4f;
    Float OooOo0O = 5f;
    Float OooOo0o = 6f;
    Float OooOo = 7f;
    Float OooOoO0 = 8f;
    Float OooOoO = 9f;
    Float OooOoOO = 10f;
    Float OooOoo0 = 11f;
    Float OooOoo = 12f;
    /**
     * 12.1f sits between the 12f and 13f values; it is a separate constant.
     */
    Float OooOooO = 12.1f;
    Float OooOooo = 13f;
    Float Oooo000 = 14f;
    Float Oooo00O = OooO0oo;
    Float Oooo00o = OooO;
    Float Oooo0 = OooOO0;
    Float Oooo0O0 = 18f;

    ColorFilter Oooo0OO = new ColorFilter();
    Integer[] Oooo0o0 = {};

    Typeface Oooo0o = Typeface.DEFAULT;
    /**
     * A 1x1 ALPHA_8 bitmap is allocated once, when the interface is initialized.
     */
    Bitmap Oooo0oO = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8);

    /**
     * Set through a static helper that returns a fixed string.
     */
    CharSequence Oooo0oo = begin$Oooo0oo();

    static CharSequence begin$Oooo0oo() {
        return "dynamic_text";
    }
}
