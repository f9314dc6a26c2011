package com.yandex.metrica.appsetid;

import androidx.annotation.NonNull;

/**
 * Listener for responses from the AppSetIdProvider.
 */
public interface AppSetIdListener {

    /**
     * Called on successful encounter, when AppSetId and scope were
     * successfully retrieved.
     */
    void onSuccess(@NonNull final String appSetId, @NonNull final AppSetIdScope scope);

    /**
     * Called when error appears during retrieving AppSetId.
     */
    void onError(@NonNull final Throwable error);

}
