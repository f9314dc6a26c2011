package com.yandex.metrica.appsetid;

import android.content.Context;

import androidx.annotation.NonNull;

/**
 * AppSet Id provider.
 */
public interface AppSetIdProvider {

    /**
     * Starts process of retrieving AppSetId.
     */
    void retrieve(@NonNull final Context context, @NonNull final AppSetIdListener listener) throws Throwable;

}
