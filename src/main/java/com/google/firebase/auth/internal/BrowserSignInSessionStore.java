/*
 * Keeps one pending browser flow per Firebase app name in that app's private SharedPreferences
 * file, so the flow can be picked up again once the app returns from the browser. saveSession and
 * saveRecaptchaRequest wipe the file and then write entries keyed by event ID. popSession and
 * consumeFirebaseAppName rebuild the same keys, read the entries and remove them, so each saved
 * flow is handed back at most once. All four methods lock the same monitor, and every one of them
 * reaches its file through getSessionPreferences.
 */
package com.google.firebase.auth.internal;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.google.android.gms.common.internal.Preconditions;

/**
 * SharedPreferences storage for a session info, firebase app name and a provider ID. The session
 * info is stored based on an event ID.
 */
public final class BrowserSignInSessionStore {

  /**
   * Built once when the class loads; callers that go through this object or getInstance share one
   * monitor, so the synchronized methods below cannot interleave for them.
   */
  public static final BrowserSignInSessionStore instance = new BrowserSignInSessionStore();

  public static BrowserSignInSessionStore getInstance() {
    return instance;
  }

  /** Clears all the fields for the given preferences. */
  public static void clearPreferences(final SharedPreferences sharedPrefs) {
    SharedPreferences.Editor editor = sharedPrefs.edit();

    // Removes every key present when getAll was read, all through one editor, so the single apply
    // below publishes every removal together.
    for (String key : sharedPrefs.getAll().keySet()) {
      editor.remove(key);
    }

    // apply changes the in-memory preferences at once and writes to disk later, so a following
    // edit on the same object already sees the emptied file.
    editor.apply();
  }

  /**
   * Saves the information needed to resume from the browser and storing it in the SharedPrefs.
   *
   * @param context an Android context, in order to write stuff in the SharedPrefs.
   * @param firebaseAppName the Firebase app's name which initiated this flow.
   * @param eventId the event ID to associate with the stuff that's going to be stored.
   * @param sessionId the session ID to store.
   * @param operation the operation that started this flow.
   * @param providerId the provider associated with operation.
   * @param tenantId the tenant ID associated with operation.
   * @param browserSessionType the value stored under the event's Firebase app name key.
   */
  public final synchronized void saveSession(
      Context context,
      String firebaseAppName,
      String eventId,
      String sessionId,
      String operation,
      String providerId,
      @Nullable String tenantId,
      String browserSessionType) {
    // Each check throws on a null or empty value before anything is touched; operation, providerId
    // and tenantId are not checked and may be stored as null.
    Preconditions.checkNotEmpty(firebaseAppName);
    Preconditions.checkNotEmpty(eventId);
    Preconditions.checkNotEmpty(sessionId);
    Preconditions.checkNotEmpty(browserSessionType);

    // Only a single session is stored, so any previous one is cleared first.
    SharedPreferences sharedPrefs = getSessionPreferences(context, firebaseAppName);
    // Clearing also drops the tenant entry, which is written again below.
    clearPreferences(sharedPrefs);

    SharedPreferences.Editor editor = sharedPrefs.edit();

    // Keys embed the event ID, e.g. eventId "e1" gives
    // com.google.firebase.auth.internal.EVENT_ID.e1.SESSION_ID; popSession and
    // consumeFirebaseAppName must build exactly these formats to find the entries.
    editor.putString(
        String.format("com.google.firebase.auth.internal.EVENT_ID.%s.SESSION_ID", eventId),
        sessionId);
    editor.putString(
        String.format("com.google.firebase.auth.internal.EVENT_ID.%s.OPERATION", eventId),
        operation);
    editor.putString(
        String.format("com.google.firebase.auth.internal.EVENT_ID.%s.PROVIDER_ID", eventId),
        providerId);
    // The FIREBASE_APP_NAME key holds browserSessionType, not firebaseAppName, and popSession and
    // consumeFirebaseAppName return this value as the app name.
    editor.putString(
        String.format("com.google.firebase.auth.internal.EVENT_ID.%s.FIREBASE_APP_NAME", eventId),
        browserSessionType);

    // The tenant key has no event ID in it, so the file holds a single tenant value for whichever
    // event is stored.
    editor.putString("com.google.firebase.auth.api.gms.config.tenant.id", tenantId);
    editor.apply();
  }

  /**
   * Retrieves the BrowserSignInSession for the given event ID and firebase app name, and clears
   * the stored session entries (the tenant ID is kept).
   *
   * @param context an Android context, in order to read stuff in the SharedPrefs.
   * @param firebaseAppName the Firebase app's name which initiated this flow.
   * @param eventId the event ID the session was stored under.
   * @return the session info that matches the given eventId, or {@code null} if not found anymore.
   */
  @Nullable
  public final synchronized BrowserSignInSession popSession(
      Context context,
      String firebaseAppName,
      String eventId) {
    Preconditions.checkNotEmpty(firebaseAppName);
    Preconditions.checkNotEmpty(eventId);

    SharedPreferences sharedPrefs = getSessionPreferences(context, firebaseAppName);

    String sessionIdKey =
        String.format("com.google.firebase.auth.internal.EVENT_ID.%s.SESSION_ID", eventId);
    String operationKey =
        String.format("com.google.firebase.auth.internal.EVENT_ID.%s.OPERATION", eventId);
    String providerIdKey =
        String.format("com.google.firebase.auth.internal.EVENT_ID.%s.PROVIDER_ID", eventId);
    String firebaseAppNameKey =
        String.format("com.google.firebase.auth.internal.EVENT_ID.%s.FIREBASE_APP_NAME", eventId);
    final String tenantIdKey = "com.google.firebase.auth.api.gms.config.tenant.id";

    // Keys that are missing read as null, e.g. OPERATION after consumeFirebaseAppName has already
    // run for this event.
    String sessionId = sharedPrefs.getString(sessionIdKey, null);
    String operation = sharedPrefs.getString(operationKey, null);
    String providerId = sharedPrefs.getString(providerIdKey, null);
    String tenantId = sharedPrefs.getString(tenantIdKey, null);
    String browserSessionType = sharedPrefs.getString(firebaseAppNameKey, null);

    // Clear the entries before checking whether a complete session was found.
    SharedPreferences.Editor editor = sharedPrefs.edit();
    // Only the four event keys are removed; the tenant entry stays until the next save clears the
    // file.
    editor.remove(sessionIdKey);
    editor.remove(operationKey);
    editor.remove(providerIdKey);
    editor.remove(firebaseAppNameKey);
    editor.apply();

    // A session needs a session ID, an operation and a provider ID, while the tenant and app-name
    // values may be null. The keys are already gone, so a second pop for the same event returns
    // null. A pop after saveRecaptchaRequest also returns null, because that method writes no
    // session ID.
    if (sessionId == null || operation == null || providerId == null) {
      return null;
    }

    return new BrowserSignInSession(sessionId, operation, providerId, tenantId, browserSessionType);
  }

  /**
   * Consumes the Firebase app name that's saved for a given Firebase app name and the redirect
   * event ID.
   *
   * @param context an Android context, in order to read stuff in the SharedPrefs.
   * @param firebaseAppName the Firebase app's name whose preferences are read.
   * @param eventId the redirect event ID for the given Firebase app name.
   * @return the consumed Firebase app name, or {@code null} if no operation is stored.
   */
  @Nullable
  public final String consumeFirebaseAppName(
      Context context,
      String firebaseAppName,
      String eventId) {
    // Locks the same monitor as the synchronized methods, so this read-and-remove cannot
    // interleave with a save or a pop.
    synchronized (this) {
      Preconditions.checkNotEmpty(firebaseAppName);
      Preconditions.checkNotEmpty(eventId);

      SharedPreferences sharedPrefs = getSessionPreferences(context, firebaseAppName);

      String operationKey =
          String.format("com.google.firebase.auth.internal.EVENT_ID.%s.OPERATION", eventId);
      String operation = sharedPrefs.getString(operationKey, null);
      String firebaseAppNameKey =
          String.format("com.google.firebase.auth.internal.EVENT_ID.%s.FIREBASE_APP_NAME", eventId);
      String consumedFirebaseAppName = sharedPrefs.getString(firebaseAppNameKey, null);
      // Clear the entries before checking the stored operation.
      SharedPreferences.Editor editor = sharedPrefs.edit();
      // Only OPERATION and FIREBASE_APP_NAME are removed and SESSION_ID and PROVIDER_ID stay, yet
      // a later popSession for this event still returns null because the operation is gone.
      editor.remove(operationKey);
      editor.remove(firebaseAppNameKey);
      editor.apply();
      // A missing or empty operation gives null even when an app-name value was stored. After
      // saveRecaptchaRequest the operation is the ACTION_SHOW_RECAPTCHA string, so the stored
      // browserSessionType is returned.
      if (TextUtils.isEmpty(operation)) {
        return null;
      }
      return consumedFirebaseAppName;
    }
  }

  /**
   * Saves a reCAPTCHA client application request for the given Firebase app name and the given
   * event ID.
   *
   * @param context an Android context, in order to write stuff in the SharedPrefs.
   * @param firebaseAppName the Firebase app's name which initiated this flow.
   * @param eventId the event ID to associate with the Firebase app name.
   * @param unusedOperation unused; the stored operation is always
   *     {@code com.google.firebase.auth.internal.ACTION_SHOW_RECAPTCHA}.
   * @param browserSessionType the value stored under the event's Firebase app name key.
   */
  public final synchronized void saveRecaptchaRequest(
      Context context,
      String firebaseAppName,
      String eventId,
      String unusedOperation,
      String browserSessionType) {
    // Only the app name and event ID are checked, so browserSessionType may be null here, unlike
    // in saveSession.
    Preconditions.checkNotEmpty(firebaseAppName);
    Preconditions.checkNotEmpty(eventId);

    // Only a single session is stored, so any previous one is cleared first.
    SharedPreferences sharedPrefs = getSessionPreferences(context, firebaseAppName);
    // This also removes any tenant entry, and none is written back.
    clearPreferences(sharedPrefs);

    SharedPreferences.Editor editor = sharedPrefs.edit();

    // The operation is always this fixed string, whatever unusedOperation holds.
    editor.putString(
        String.format("com.google.firebase.auth.internal.EVENT_ID.%s.OPERATION", eventId),
        "com.google.firebase.auth.internal.ACTION_SHOW_RECAPTCHA");
    editor.putString(
        String.format("com.google.firebase.auth.internal.EVENT_ID.%s.FIREBASE_APP_NAME", eventId),
        browserSessionType);
    editor.apply();
  }

  /**
   * Each app name gets its own file, e.g. "myApp" maps to
   * com.google.firebase.auth.internal.browserSignInSessionStore.myApp, so clearing one app's file
   * leaves other apps' entries intact; MODE_PRIVATE limits the file to this app.
   */
  public static final SharedPreferences getSessionPreferences(
      Context context,
      String firebaseAppName) {
    return context.getSharedPreferences(
        String.format("com.google.firebase.auth.internal.browserSignInSessionStore.%s",
            firebaseAppName),
        Context.MODE_PRIVATE);
  }
}
