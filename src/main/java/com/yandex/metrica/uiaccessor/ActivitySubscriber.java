/*
 * Contract for attaching to and detaching from an Activity; either call may throw any Throwable.
 */
package com.yandex.metrica.uiaccessor;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface ActivitySubscriber {

    void subscribe(@NonNull Activity activity) throws Throwable;

    void unsubscribe(@NonNull Activity activity) throws Throwable;
}
