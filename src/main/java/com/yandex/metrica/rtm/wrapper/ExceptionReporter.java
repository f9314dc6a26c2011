/*
 * Contract for reporting an exception with an optional message; either argument may be null.
 */
package com.yandex.metrica.rtm.wrapper;

import androidx.annotation.Nullable;

public interface ExceptionReporter {

    void reportException(@Nullable String message, @Nullable Throwable error);

}
