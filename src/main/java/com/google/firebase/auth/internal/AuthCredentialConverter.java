/*
 * Turns an AuthCredential into a zzzq by finding which supported credential class its runtime
 * class belongs to and handing it to that class's static builder, with the tenant ID passed
 * through unchanged.
 */
package com.google.firebase.auth.internal;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.firebase_auth_api.zzzq;
import com.google.firebase.auth.AuthCredential;
import com.google.firebase.auth.FacebookAuthCredential;
import com.google.firebase.auth.GithubAuthCredential;
import com.google.firebase.auth.GoogleAuthCredential;
import com.google.firebase.auth.PlayGamesAuthCredential;
import com.google.firebase.auth.TwitterAuthCredential;
import com.google.firebase.auth.zze;

public final class AuthCredentialConverter {

  @NonNull
  public static zzzq toVerifyAssertionRequest(
      AuthCredential authCredential, @Nullable String tenantId) {
    // A null credential fails here, before the getClass calls below.
    Preconditions.checkNotNull(authCredential);

    // isAssignableFrom also matches subclasses and the first matching branch wins, so a credential
    // whose class descends from a type tested earlier is handled by that earlier branch.
    if (GoogleAuthCredential.class.isAssignableFrom(authCredential.getClass())) {
      return GoogleAuthCredential.Oooooo0((GoogleAuthCredential) authCredential, tenantId);
    } else if (FacebookAuthCredential.class.isAssignableFrom(authCredential.getClass())) {
      return FacebookAuthCredential.Oooooo0((FacebookAuthCredential) authCredential, tenantId);
    } else if (TwitterAuthCredential.class.isAssignableFrom(authCredential.getClass())) {
      return TwitterAuthCredential.Oooooo0((TwitterAuthCredential) authCredential, tenantId);
    } else if (GithubAuthCredential.class.isAssignableFrom(authCredential.getClass())) {
      return GithubAuthCredential.Oooooo0((GithubAuthCredential) authCredential, tenantId);
    } else if (PlayGamesAuthCredential.class.isAssignableFrom(authCredential.getClass())) {
      return PlayGamesAuthCredential.Oooooo0((PlayGamesAuthCredential) authCredential, tenantId);
    } else if (zze.class.isAssignableFrom(authCredential.getClass())) {
      return zze.OoooooO((zze) authCredential, tenantId);
    } else {
      // Any credential class not matched above is rejected with this exception rather than
      // converted.
      throw new IllegalArgumentException("Unsupported credential type.");
    }
  }
}
