/*
 * Keeps the signed-in user for one FirebaseApp and sends sign-in, user-credential and token
 * requests through the zzvq client. The constructor restores a persisted user and token from the
 * oo000o store, then registers the instance with the oo0o0Oo manager. Backend calls finish in
 * callback objects such as o0000, which lead into OooOOOO. OooOOOO updates or adopts the current
 * user, persists it, and posts id-token and auth-state notification tasks to the OooOOOO executor.
 * Signing out through OooOO0O deletes the stored entries and posts null to both notification
 * paths.
 */
package com.google.firebase.auth;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.gms.common.api.Status;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.common.util.VisibleForTesting;
import com.google.android.gms.internal.firebase_auth_api.zzvq;
import com.google.android.gms.internal.firebase_auth_api.zzvu;
import com.google.android.gms.internal.firebase_auth_api.zzyq;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.internal.o000OO;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public abstract class FirebaseAuth implements com.google.firebase.auth.internal.OooO0O0 {
   public interface OooO0O0 {
      void OooO00o(@NonNull FirebaseAuth auth);
   }

   public interface OooO00o {
      void OooO00o(@NonNull FirebaseAuth auth);
   }

   /**
    * Returned by OooO0Oo while holding the OooO0oO lock.
    */
   public String OooO0oo;
   /**
    * Language code written by OooO0o0 under the OooO_3 lock; it stays null until set. It is passed
    * to several backend calls and compared with a link's code in OooOOOo.
    */
   public String OooOO0;
   /**
    * Created on first need by OooOo00, so it may still be null; OooO0oO checks for that before
    * calling it.
    */
   public com.google.firebase.auth.internal.o0ooOOo OooOOO;
   /**
    * Copy-on-write lists, so a reader iterating one works on a snapshot while other threads add or
    * remove entries.
    */
   public final List OooO0O0;
   public final List OooO0OO;
   public List OooO0Oo;
   /**
    * OooO0oO guards OooO0oo and OooO_3 guards OooOO0.
    */
   public final Object OooO0oO;
   public final Object OooO_3;
   /**
    * Every listener notification is posted here through execute, so listeners do not run inside
    * the call that changed the user.
    */
   public com.google.firebase.auth.internal.o0OOO0o OooOOOO;
   public FirebaseApp OooO00o;
   public zzvq OooO0o0;
   public final com.google.firebase.auth.internal.oo000o OooOO0O;
   public final com.google.firebase.auth.internal.oo0o0Oo OooOO0o;
   public final com.google.firebase.inject.OooO0O0 OooOOO0;
   /**
    * Current user, or null when signed out. OooOOOO sets it directly only when it is null;
    * otherwise it updates the existing object in place.
    */
   @Nullable public FirebaseUser OooO0o_3;

   public FirebaseAuth(@NonNull FirebaseApp firebaseApp, @NonNull com.google.firebase.inject.OooO0O0 provider) {
      zzvq firebaseApiClient = new zzvq(firebaseApp);
      com.google.firebase.auth.internal.oo000o persistenceManager =
              new com.google.firebase.auth.internal.oo000o(
                      firebaseApp.getApplicationContext(), firebaseApp.getPersistenceKey());
      com.google.firebase.auth.internal.oo0o0Oo authStateManager =
              com.google.firebase.auth.internal.oo0o0Oo.OooO00o();
      com.google.firebase.auth.internal.o0O0O00 internalAuthProvider =
              com.google.firebase.auth.internal.o0O0O00.OooO00o();
      this.OooO0O0 = new CopyOnWriteArrayList();
      this.OooO0OO = new CopyOnWriteArrayList();
      this.OooO0Oo = new CopyOnWriteArrayList();
      this.OooO0oO = new Object();
      this.OooO_3 = new Object();
      this.OooOOOO = com.google.firebase.auth.internal.o0OOO0o.OooO00o();
      this.OooO00o = Preconditions.checkNotNull(firebaseApp);
      this.OooO0o0 = Preconditions.checkNotNull(firebaseApiClient);
      this.OooOO0O = Preconditions.checkNotNull(persistenceManager);
      new o000OO();
      this.OooOO0o = Preconditions.checkNotNull(authStateManager);
      Preconditions.checkNotNull(internalAuthProvider);
      this.OooOOO0 = provider;
      // Loads the persisted user; null means nothing was stored and the instance starts signed
      // out.
      FirebaseUser firebaseUser = this.OooOO0O.OooO00o();
      this.OooO0o_3 = firebaseUser;
      if (this.OooO0o_3 != null) {
         // Restore the persisted user together with its stored token, if there is one.
         zzyq tokenWrapper = this.OooOO0O.OooO0O0(this.OooO0o_3);
         if (tokenWrapper != null) {
            // The field already holds this user, so isSameUser is true inside OooOOOO. The
            // auth-state path stays silent, and the id-token path fires only if the stored token's
            // zze() differs. persist is false because the data came from storage.
            OooOOOO(this, this.OooO0o_3, tokenWrapper, false, false);
         }
      }
      // Runs last, so the manager receives an instance that already holds any restored user.
      this.OooOO0o.OooO0OO(this);
   }

   /** Returns the {@link FirebaseApp} to which this {@link FirebaseAuth} instance belongs. */
   @NonNull
   public FirebaseApp OooO0O0() {
      return this.OooO00o;
   }

   /** Returns the current signed in user, or null if there isn't any. */
   @Nullable
   public FirebaseUser OooO0OO() {
      return this.OooO0o_3;
   }

   @NonNull
   public final com.google.firebase.inject.OooO0O0 OooOo0() {
      return OooOOO0;
   }

   /**
    * Logs the event, then posts an o00000O task with a notifier built from the user's zze() value,
    * or null on sign-out. Listeners run later on the executor, not on the calling thread.
    */
   public static void OooOOO(@NonNull FirebaseAuth firebaseAuth, @Nullable FirebaseUser user) {
      if (user != null) {
         String uid = user.Oooooo();
         Log.d("FirebaseAuth", new StringBuilder(48 + String.valueOf(uid).length())
                 .append("Notifying id token listeners about user ( ")
                 .append(uid)
                 .append(" ).")
                 .toString());
      } else {
         Log.d("FirebaseAuth", "Notifying id token listeners about a sign-out event.");
      }
      String tenantId = user != null ? user.zze() : null;
      final com.google.firebase.internal.OooO0O0 tokenChangeNotifier =
              new com.google.firebase.internal.OooO0O0(tenantId);
      firebaseAuth.OooOOOO.execute(
              new o00000O(firebaseAuth, tokenChangeNotifier));
   }

   /**
    * Same pattern as OooOOO for the auth-state path, but the posted o00000OO task carries only the
    * FirebaseAuth and no per-user value.
    */
   public static void OooOOO0(@NonNull FirebaseAuth firebaseAuth, @Nullable FirebaseUser user) {
      if (user != null) {
         String uid = user.Oooooo();
         Log.d("FirebaseAuth", new StringBuilder(45 + String.valueOf(uid).length())
                 .append("Notifying auth state listeners about user ( ")
                 .append(uid)
                 .append(" ).")
                 .toString());
      } else {
         Log.d("FirebaseAuth", "Notifying auth state listeners about a sign-out event.");
      }
      firebaseAuth.OooOOOO.execute(
              new o00000OO(firebaseAuth));
   }

   /**
    * Sets or refreshes the current user and notifies the listeners. With {@code requireSameUser},
    * nothing happens when the given user differs from the current one.
    */
   @VisibleForTesting
   public static void OooOOOO(@NonNull FirebaseAuth firebaseAuth, @NonNull FirebaseUser user, @NonNull zzyq tokenWrapper, boolean persist, boolean requireSameUser) {
      Preconditions.checkNotNull(user);
      Preconditions.checkNotNull(tokenWrapper);
      // True only when a current user exists and its Oooooo() id equals the given user's id.
      boolean isSameUser = firebaseAuth.OooO0o_3 != null
                      && user.Oooooo().equals(firebaseAuth.OooO0o_3.Oooooo());
      // With requireSameUser, an absent current user also counts as different, so the call returns
      // before any state changes.
      if (!isSameUser && requireSameUser) {
         return;
      }
      // For example, the same user with an identical zze() gives false. Then neither listener path
      // fires, and only the optional persistence and the o0ooOOo hand-off at the end run.
      boolean tokenChanged =
              firebaseAuth.OooO0o_3 == null
                      || !firebaseAuth
                      .OooO0o_3
                      .ooOO()
                      .zze()
                      .equals(tokenWrapper.zze());
      // A different user notifies both paths. The same user with a new token notifies only the
      // id-token path.
      boolean dispatchEventTokens = !isSameUser || tokenChanged;
      boolean dispatchEventAuthState = !isSameUser;
      Preconditions.checkNotNull(user);
      // Once a user object is current, later calls copy data into it rather than replacing it, so
      // that object keeps its identity.
      if (firebaseAuth.OooO0o_3 == null) {
         firebaseAuth.OooO0o_3 = user;
      } else {
         // Otherwise refresh the existing user from the given one.
         firebaseAuth.OooO0o_3.o0OoOo0(user.OooooOo());
         if (!user.OoooooO()) {
            firebaseAuth.OooO0o_3.Ooooooo();
         }
         List enrolledFactors = user.OooooOO().OooO00o();
         firebaseAuth.OooO0o_3.o00Oo0(enrolledFactors);
      }

      // The user record is written before any notification is posted; the token is written only
      // after both paths have been posted.
      if (persist) {
         firebaseAuth.OooOO0O.OooO0Oo(firebaseAuth.OooO0o_3);
      }
      if (dispatchEventTokens) {
         // Update the current user's token if there is a current user.
         if (firebaseAuth.OooO0o_3 != null) {
            // The new token is attached only on the token path; on the unchanged path the user
            // keeps its existing token.
            firebaseAuth.OooO0o_3.o00O0O(tokenWrapper);
         }
         final FirebaseUser userToNotify = firebaseAuth.OooO0o_3;
         OooOOO(firebaseAuth, userToNotify);
      }
      if (dispatchEventAuthState) {
         OooOOO0(firebaseAuth, firebaseAuth.OooO0o_3);
      }
      if (persist) {
         // Token storage is keyed by the passed user, not by the current-user field.
         firebaseAuth.OooOO0O.OooO0o0(user, tokenWrapper);
      }
      if (firebaseAuth.OooO0o_3 != null) {
         // Every call that gets past the early return hands the current user's token to the lazily
         // created o0ooOOo, whether or not it changed.
         OooOo00(firebaseAuth).OooO0Oo(firebaseAuth.OooO0o_3.ooOO());
      }
   }

   /**
    * Creates the o0ooOOo from the app on the first call and caches it in OooOOO for every later
    * call.
    */
   public static com.google.firebase.auth.internal.o0ooOOo OooOo00(FirebaseAuth firebaseAuth) {
      if (firebaseAuth.OooOOO == null) {
         FirebaseApp firebaseApp = Preconditions.checkNotNull(firebaseAuth.OooO00o);
         firebaseAuth.OooOOO = new com.google.firebase.auth.internal.o0ooOOo(firebaseApp);
      }
      return firebaseAuth.OooOOO;
   }

   @Keep
   @NonNull
   public static FirebaseAuth getInstance() {
      // Looks up the FirebaseAuth.class component of the FirebaseApp returned by
      // FirebaseApp.getInstance().
      return FirebaseApp.getInstance().get(FirebaseAuth.class);
   }

   /**
    * Gets the {@link FirebaseAuth} instance for a particular {@link FirebaseApp}.
    *
    * @param app The {@link FirebaseApp} instance of which to get {@link FirebaseAuth} instance.
    * @return The {@link FirebaseAuth} instance for a particular {@link FirebaseApp}.
    */
   @Keep
   @NonNull
   public static FirebaseAuth getInstance(@NonNull FirebaseApp app) {
      return app.get(FirebaseAuth.class);
   }

   @NonNull
   public final Task OooO00o(boolean forceRefresh) {
      // Delegates to OooOOo0 with the current user, so the task fails when nobody is signed in.
      return OooOOo0(this.OooO0o_3, forceRefresh);
   }

   @Nullable
   public String OooO0Oo() {
      synchronized (OooO0oO) {
         return OooO0oo;
      }
   }

   /** Signs in with the given credential, choosing the backend call by the credential's type. */
   @NonNull
   public Task<AuthResult> OooO0o(@NonNull AuthCredential credential) {
      Preconditions.checkNotNull(credential);
      // The branches below test the credential returned by OooooOo(), not the argument itself.
      AuthCredential authCredential = credential.OooooOo();
      if (authCredential instanceof EmailAuthCredential) {
         EmailAuthCredential emailAuthCredential = (EmailAuthCredential) authCredential;
         // When zzg() is false, zzA receives zzd(), a zze() that must be non-empty, and the
         // language code. A null or empty zze() fails here, before any backend call.
         if (!emailAuthCredential.zzg()) {
            return this.OooO0o0.zzA(
                    this.OooO00o,
                    emailAuthCredential.zzd(),
                    Preconditions.checkNotEmpty(emailAuthCredential.zze()),
                    OooOO0,
                    new o0000(this));
         }
         // Otherwise zzf() must be non-empty. If it parses as an OooO0o link whose code differs
         // from OooOO0, the task fails with status 17072 and no backend call is made.
         if (OooOOOo(Preconditions.checkNotEmpty(emailAuthCredential.zzf()))) {
            return Tasks.forException(
                    zzvu.zza(new Status(17072)));
         } else {
            return this.OooO0o0.zzB(
                    this.OooO00o, emailAuthCredential, new o0000(this));
         }
      } else if (authCredential instanceof PhoneAuthCredential) {
         PhoneAuthCredential phoneAuthCredential = (PhoneAuthCredential) authCredential;
         return this.OooO0o0.zzC(
                 this.OooO00o, phoneAuthCredential, OooOO0, new o0000(this));
      }
      // All other credential types go to zzy. Every path passes an o0000 callback, so a successful
      // sign-in goes through OooOO0o into OooOOOO with persist set to true.
      return this.OooO0o0.zzy(
              this.OooO00o, authCredential, OooOO0, new o0000(this));
   }

   public void OooO0o0(@NonNull String languageCode) {
      // The check runs before the lock is taken, so this method never stores a null or empty code.
      Preconditions.checkNotEmpty(languageCode);
      synchronized (OooO_3) {
         this.OooOO0 = languageCode;
      }
   }

   /** Clears the current user, then calls the token refresher if one exists. */
   public void OooO0oO() {
      OooOO0O();
      if (OooOOO != null) {
         OooOOO.OooO0OO();
      }
   }

   /**
    * Runs even when already signed out; in that case only the user entry is removed and null is
    * still posted to both paths.
    */
   public final void OooOO0O() {
      Preconditions.checkNotNull(OooOO0O);
      if (OooO0o_3 != null) {
         com.google.firebase.auth.internal.oo000o persistence = this.OooOO0O;
         Preconditions.checkNotNull(OooO0o_3);
         // The token key embeds the user's Oooooo() id, so it must be built before the field is
         // cleared.
         persistence.OooO0OO(
                 String.format("com.google.firebase.auth.GET_TOKEN_RESPONSE.%s", OooO0o_3.Oooooo()));
         this.OooO0o_3 = null;
      }
      this.OooOO0O.OooO0OO("com.google.firebase.auth.FIREBASE_USER");

      OooOOO(this, null);
      OooOOO0(this, null);
   }

   public final void OooOO0o(FirebaseUser user, zzyq wrapper, boolean isNewUser) {
      // Always persists, and never requires the incoming user to match the current one.
      OooOOOO(this, user, wrapper, true, false);
   }

   /**
    * True only when OooO0o.OooO0O0 parses the link and the link's OooO0OO() differs from OooOO0.
    * TextUtils.equals treats two nulls as equal, so a null language code with a null link code
    * gives false.
    */
   public final boolean OooOOOo(String link) {
      OooO0o dynamicLink = OooO0o.OooO0O0(link);
      if (dynamicLink != null && !TextUtils.equals(OooOO0, dynamicLink.OooO0OO())) {
         return true;
      }
      return false;
   }

   @NonNull
   public final Task OooOOo(
           @NonNull FirebaseUser firebaseUser, @NonNull AuthCredential credential) {
      Preconditions.checkNotNull(credential);
      Preconditions.checkNotNull(firebaseUser);
      // The user and the credential's OooooOo() form go to zzj; the result is handled by an
      // o0000O00 callback rather than o0000.
      return this.OooO0o0.zzj(
              this.OooO00o, firebaseUser, credential.OooooOo(), new o0000O00(this));
   }

   /**
    * Fails with status 17495 when there is no user; otherwise returns the stored token unless a
    * refresh is forced or the stored token does not pass {@code zzj()}.
    */
   @NonNull
   public final Task OooOOo0(
           @Nullable FirebaseUser firebaseUser, boolean forceRefresh) {
      if (firebaseUser == null) {
         return Tasks.forException(zzvu.zza(new Status(17495)));
      }
      zzyq wrapper = firebaseUser.ooOO();
      if (wrapper.zzj() && !forceRefresh) {
         // Fast path: wraps the stored zze() value through GetTokenResultFactory.createFromToken without calling zzvq
         // at all.
         return Tasks.forResult(com.google.firebase.auth.internal.GetTokenResultFactory.createFromToken(wrapper.zze()));
      }
      // Otherwise zzi receives the wrapper's zzf() value, and an o0000Ooo callback handles the
      // result.
      return this.OooO0o0.zzi(
              this.OooO00o, firebaseUser, wrapper.zzf(), new o0000Ooo(this));
   }

   @NonNull
   public final Task OooOOoo(
           @NonNull FirebaseUser firebaseUser, @NonNull AuthCredential credential) {
      Preconditions.checkNotNull(firebaseUser);
      Preconditions.checkNotNull(credential);
      // Dispatches like OooO0o, but for a given user, and every branch completes through o0000O00.
      AuthCredential authCredential = credential.OooooOo();
      if (authCredential instanceof EmailAuthCredential) {
         EmailAuthCredential emailAuthCredential = (EmailAuthCredential) authCredential;
         // An email credential whose Oooooo0() is "password" goes to zzp with the user's
         // Oooooo0(). Any other value needs a non-empty zzf() and goes through the same OooOOOo
         // link check as sign-in.
         if (!"password".equals(emailAuthCredential.Oooooo0())) {
            if (OooOOOo(Preconditions.checkNotEmpty(emailAuthCredential.zzf()))) {
               return Tasks.forException(
                       zzvu.zza(new Status(17072)));
            } else {
               return this.OooO0o0.zzn(
                       this.OooO00o, firebaseUser, emailAuthCredential, new o0000O00(this));
            }

         } else {
            return this.OooO0o0.zzp(
                    this.OooO00o,
                    firebaseUser,
                    emailAuthCredential.zzd(),
                    Preconditions.checkNotEmpty(emailAuthCredential.zze()),
                    firebaseUser.Oooooo0(),
                    new o0000O00(this));
         }

      } else if (authCredential instanceof PhoneAuthCredential) {
         return this.OooO0o0.zzr(
                 this.OooO00o,
                 firebaseUser,
                 (PhoneAuthCredential) authCredential,
                 OooOO0,
                 new o0000O00(this));
      } else {
         return this.OooO0o0.zzl(
                 this.OooO00o, firebaseUser, authCredential, firebaseUser.Oooooo0(), new o0000O00(this));
      }
   }

   /**
    * These accessors return the live lists, not copies, so callers see and change the same lists.
    */
   public static List OooO(FirebaseAuth firebaseAuth) {
      return firebaseAuth.OooO0O0;
   }

   public static List OooO0oo(FirebaseAuth firebaseAuth) {
      return firebaseAuth.OooO0Oo;
   }

   public static List OooOO0(FirebaseAuth firebaseAuth) {
      return firebaseAuth.OooO0OO;
   }
}
