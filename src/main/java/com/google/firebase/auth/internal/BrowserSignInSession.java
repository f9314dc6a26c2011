/*
 * Immutable holder for one resumable browser flow as rebuilt by
 * BrowserSignInSessionStore.popSession; the fields are public and final, and each getter returns
 * its field as is.
 */
package com.google.firebase.auth.internal;

import androidx.annotation.Nullable;

/** Contains all information needed to resume a browser session. */
public final class BrowserSignInSession {

  public final String sessionId;
  public final String operation;
  public final String providerId;
  /**
   * Null when the app's preferences file held no tenant entry.
   */
  @Nullable public final String tenantId;
  /**
   * Filled from the store's FIREBASE_APP_NAME key, which saveSession sets from its
   * browserSessionType argument; it may be null.
   */
  public final String firebaseAppName;

  public BrowserSignInSession(
      String sessionId,
      String operation,
      String providerId,
      @Nullable String tenantId,
      String firebaseAppName) {
    this.sessionId = sessionId;
    this.operation = operation;
    this.providerId = providerId;
    this.tenantId = tenantId;
    this.firebaseAppName = firebaseAppName;
  }

  public final String getSessionId() {
    return sessionId;
  }

  public final String getOperation() {
    return operation;
  }

  public final String getProviderId() {
    return providerId;
  }

  public final String getFirebaseAppName() {
    return firebaseAppName;
  }

  @Nullable
  public final String getTenantId() {
    return tenantId;
  }
}
