/*
 * Immutable width, height, id and file name, plus a mutable nullable Bitmap. The Bitmap starts
 * null and is set through OooO0o and read through OooO00o().
 */
package com.airbnb.lottie;

import android.graphics.Bitmap;

import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

public class o00000O {

  public final int OooO00o;
  public final int OooO0O0;
  public final String OooO0OO;
  public final String OooO0Oo;
  @Nullable
  public Bitmap OooO0o0;

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public o00000O(int width, int height, String id, String fileName, String dirName) {
    this.OooO00o = width;
    this.OooO0O0 = height;
    this.OooO0OO = id;
    this.OooO0Oo = fileName;
  }


  @Nullable public Bitmap OooO00o() {
    return OooO0o0;
  }

  public String OooO0O0() {
    return OooO0Oo;
  }

  public int OooO0OO() {
    return OooO0O0;
  }

  public String OooO0Oo() {
    return OooO0OO;
  }

  public int OooO0o0() {
    return OooO00o;
  }

  public void OooO0o(@Nullable Bitmap bitmap) {
    OooO0o0 = bitmap;
  }
}
