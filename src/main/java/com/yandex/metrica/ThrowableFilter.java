/*
 * Maps a throwable to a replacement, or to null.
 */
package com.yandex.metrica;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ThrowableFilter {

    @Nullable
    Throwable transform(@NonNull Throwable throwable);
}
