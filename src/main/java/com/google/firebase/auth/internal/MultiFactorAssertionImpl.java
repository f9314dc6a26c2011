/*
 * Constructing it only validates the arguments: an empty or null uid, or a null info, throws
 * before the object exists, and neither argument is kept.
 */
package com.google.firebase.auth.internal;

import com.google.android.gms.common.internal.Preconditions;
import com.google.firebase.auth.MultiFactorInfo;

/** Subclass of {@link com.google.firebase.auth.OooO0OO} built from an id and a factor info. */
public final class MultiFactorAssertionImpl extends com.google.firebase.auth.OooO0OO {

  /** Requires a non-empty id and a non-null factor info. */
  public MultiFactorAssertionImpl(String uid, MultiFactorInfo info) {
    Preconditions.checkNotEmpty(uid);
    Preconditions.checkNotNull(info);
  }
}
