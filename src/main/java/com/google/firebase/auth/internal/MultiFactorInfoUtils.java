/*
 * Converts zzyu responses into MultiFactorInfo values; only a response with a non-empty zze value
 * yields a PhoneMultiFactorInfo.
 */
package com.google.firebase.auth.internal;

import android.text.TextUtils;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzyu;
import com.google.firebase.auth.MultiFactorInfo;
import com.google.firebase.auth.PhoneMultiFactorInfo;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Util class for converting MultiFactorInfo from response to sdk types. */
public final class MultiFactorInfoUtils {
  public static MultiFactorInfo toMultiFactorInfo(zzyu response) {
    if (response == null) {
      return null;
    }
    // A response whose zze is null or empty gives null, so the checkNotEmpty below always passes.
    if (!TextUtils.isEmpty(response.zze())) {
      return new PhoneMultiFactorInfo(
          response.zzd(),
          response.zzc(),
          response.zza(),
          Preconditions.checkNotEmpty(response.zze()));
    }
    return null;
  }

  /**
   * Never returns null: null or empty input gives a new empty list, and entries that convert to
   * null are dropped, e.g. three responses with one lacking zze give a two-item list. Every
   * element must be a zzyu, or the cast throws.
   */
  public static List toMultiFactorInfoList(List responses) {
    if (responses != null && !responses.isEmpty()) {
      List labels = new ArrayList();
      Iterator iter = responses.iterator();
      while (iter.hasNext()) {
        MultiFactorInfo info = toMultiFactorInfo((zzyu)iter.next());
        if (info != null) {
          labels.add(info);
        }
      }
      return labels;
    } else {
      return new ArrayList();
    }
  }
}
