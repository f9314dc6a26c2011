/*
 * Counts down for a CountdownOwner, copying the remaining milliseconds into the owner's
 * timeLeftMillis on every tick; finishing does nothing.
 */
package com.fendedor.sdk;

import android.os.CountDownTimer;

/**
 * Helper for observing time passed.
 */
public class CountdownTimer extends CountDownTimer {
    public final CountdownOwner owner;

    public CountdownTimer(CountdownOwner owner, long millisInFuture, long countdownInterval) {
        super(millisInFuture, countdownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long timeLeftMillis) {
        Math.round(timeLeftMillis / 1000.0f);
        // The long value is narrowed to int here.
        owner.timeLeftMillis = (int) timeLeftMillis;
    }

    @Override
    public void onFinish() {

    }
}
