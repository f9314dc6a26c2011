/*
 * Builds a token result from a raw token string by parsing its claims through o0OoOo0.OooO0O0.
 * When parsing fails, the result gets empty claims and no exception reaches the caller.
 */
package com.google.firebase.auth.internal;

import com.google.android.gms.common.logging.Logger;
import com.google.android.gms.internal.firebase_auth_api.zzpp;

import java.util.HashMap;
import java.util.Map;

/**
 * Factory for generating new instances of {@link com.google.firebase.auth.o0OoOo0}
 */
public final class GetTokenResultFactory {

  /**
   * One logger shared by all calls, used only to report claim-parse failures.
   */
  public static final Logger logger = new Logger("GetTokenResultFactory");

  /**
   * Creates a new token result object from a raw token string; its claims are empty if they
   * cannot be parsed.
   * @param token the raw token string
   * @return the new token result
   */
  public static com.google.firebase.auth.o0OoOo0 createFromToken(String token) {
    Map claims;
    try {
      claims = o0OoOo0.OooO0O0(token);
    } catch (zzpp e) {
      logger.e("Error parsing token claims", e);
      // The raw token is still kept, so callers get a result with an empty, mutable claims map
      // rather than an exception.
      claims = new HashMap<>();
    }
    return new com.google.firebase.auth.o0OoOo0(token, claims);
  }
}
