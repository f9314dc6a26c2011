package com.google.android.play.core.integrity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Bundle;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class IntegrityManagerTest {

    @Test
    public void tokenRequestFailsWithBindErrorWhenServiceDoesNotBind() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).declareActionUnbindable(IntegrityManager.SERVICE_ACTION);

        Task<IntegrityTokenResponse> task = new IntegrityManager(app).requestIntegrityToken(new byte[]{1, 2}, 7L);
        CountDownLatch done = new CountDownLatch(1);
        task.addOnCompleteListener(t -> done.countDown());

        assertTrue(done.await(5, TimeUnit.SECONDS));
        assertFalse(task.isSuccessful());
        assertEquals(-9, ((IntegrityException) task.getException()).getErrorCode());
    }

    @Test
    public void serviceReplyCompletesTheRequestTask() {
        IntegrityManager manager = new IntegrityManager(RuntimeEnvironment.getApplication());

        TaskCompletionSource<IntegrityTokenResponse> failed = new TaskCompletionSource<>();
        Bundle error = new Bundle();
        error.putInt("error", -2);
        new IntegrityTokenCallback(manager, failed).onResult(error);
        assertEquals(-2, ((IntegrityException) failed.getTask().getException()).getErrorCode());

        TaskCompletionSource<IntegrityTokenResponse> missing = new TaskCompletionSource<>();
        new IntegrityTokenCallback(manager, missing).onResult(new Bundle());
        assertEquals(-100, ((IntegrityException) missing.getTask().getException()).getErrorCode());

        TaskCompletionSource<IntegrityTokenResponse> ok = new TaskCompletionSource<>();
        Bundle reply = new Bundle();
        reply.putString("token", "tkn");
        new IntegrityTokenCallback(manager, ok).onResult(reply);
        assertEquals("tkn", ok.getTask().getResult().token());
    }
}
