/*
 * Turns activity lifecycle callbacks into a delayed pause signal. Pausing any activity schedules a
 * main-thread message after delayMs, and a resume before it fires cancels the message, so
 * switching between activities never pauses. When the message fires, the signal turns paused once
 * and notifies listeners; the next resume turns it back and notifies them again.
 */
package com.fyber.offerwall;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.fyber.fairbid.common.concurrency.PauseSignal;
import com.fyber.fairbid.internal.Logger;

import java.util.Iterator;
import java.util.Locale;

public class ActivityPauseSignal extends PauseSignal implements Application.ActivityLifecycleCallbacks {
    private static final int MSG_PAUSE = 123;
    public final int delayMs;
    public final Handler handler;

    public ActivityPauseSignal(int delayMs, String name) {
        super(name);
        this.delayMs = delayMs;
        // Bound to the main looper, so the delayed pause message is handled on the main thread.
        this.handler = new Handler(Looper.getMainLooper(), message -> onPauseMessage(message));
    }

    public final boolean onPauseMessage(Message message) {
        if (message.what != MSG_PAUSE) {
            return false;
        }
        // compareAndSet lets only one change from running to paused notify listeners.
        if (this.paused.compareAndSet(false, true)) {
            Logger.info(String.format(Locale.ENGLISH, "PauseSignal \"%s\" is pausing...", this.name));
            this.lastChangedAt = this.pausedAt = System.currentTimeMillis();
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ((PauseSignal.PauseListener) it.next()).onPause(this);
            }
        }
        return true;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        this.handler.removeMessages(MSG_PAUSE);
        if (this.paused.compareAndSet(true, false)) {
            this.lastChangedAt = System.currentTimeMillis();
            // paused is already false here, so the logged time is lastChangedAt minus pausedAt:
            // paused at 1000 and resumed at 4500 logs 3500ms.
            Logger.info(String.format(Locale.ENGLISH, "PauseSignal \"%s\" is resuming after %dms", new Object[]{this.name, ((this.paused.get()) ? System.currentTimeMillis() : this.lastChangedAt) - this.pausedAt}));
            Iterator it = this.listeners.iterator();
            while (it.hasNext()) {
                ((PauseSignal.PauseListener) it.next()).onResume(this);
            }
        }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        // Scheduling is skipped when a pause is pending or already in effect, so messages never
        // stack. With delayMs 2000, a pause at 0 followed by a resume at 300 ends with no pause.
        if (!this.handler.hasMessages(MSG_PAUSE) && !this.paused.get()) {
            this.handler.sendEmptyMessageDelayed(MSG_PAUSE, (long) this.delayMs);
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }


    @Override
    public final void onActivityStarted(Activity activity) {
    }


    @Override
    public final void onActivityStopped(Activity activity) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }
}
