package com.google.firebase.auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.google.android.gms.internal.firebase_auth_api.zzyq;
import com.google.android.gms.tasks.Task;
import com.google.firebase.FirebaseApp;
import com.google.firebase.auth.internal.InternalFirebaseAuth;
import com.google.firebase.auth.internal.zzt;
import com.google.firebase.auth.internal.zzx;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FirebaseAuthTest {

    private static FirebaseApp app() throws Exception {
        Constructor<FirebaseApp> ctor = FirebaseApp.class.getDeclaredConstructor(Context.class, String.class);
        ctor.setAccessible(true);
        return ctor.newInstance(RuntimeEnvironment.getApplication(), "1:123:android:abc");
    }

    private static zzx user(String uid) {
        zzt info = new zzt(uid, "password", "Ann", "ann@example.com");
        return new zzx(null, info, "[DEFAULT]", null, new ArrayList<>(Collections.singletonList(info)), null, "2",
                false, null, false, null, null);
    }

    @Test
    public void signInResultIsKeptPersistedNotifiedAndSignedOut() throws Exception {
        FirebaseApp app = app();
        FirebaseAuth auth = new InternalFirebaseAuth(app, () -> null);
        assertNull(auth.OooO0OO());
        List<FirebaseAuth> stateChanges = new ArrayList<>();
        FirebaseAuth.OooO(auth).add((FirebaseAuth.OooO0O0) stateChanges::add);

        zzx user = user("uid-1");
        new o0000(auth).OooO00o(new zzyq("refresh-1", "access-1", 3600, System.currentTimeMillis()), user);
        shadowOf(Looper.getMainLooper()).idle();

        assertSame(user, auth.OooO0OO());
        assertEquals(1, stateChanges.size());
        Task token = auth.OooO00o(false);
        assertEquals("access-1", ((o0OoOo0) token.getResult()).getToken());

        FirebaseUser restored = new InternalFirebaseAuth(app, () -> null).OooO0OO();
        assertEquals("uid-1", restored.Oooooo());
        assertEquals("access-1", restored.zze());

        auth.OooO0oO();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(auth.OooO0OO());
        assertEquals(2, stateChanges.size());
        assertNull(new InternalFirebaseAuth(app, () -> null).OooO0OO());
    }

    @Test
    public void signInWithoutBackendFailsAndNoUserTokenFails() throws Exception {
        FirebaseAuth auth = new InternalFirebaseAuth(app(), () -> null);

        Task<AuthResult> signIn = auth.OooO0o(new GoogleAuthCredential("id-token", "access"));
        assertFalse(signIn.isSuccessful());
        Task token = auth.OooO00o(true);
        assertTrue(token.getException().getMessage().contains("17495"));
        assertNull(auth.OooO0OO());
    }
}
