/*
 * Reporter contract extended with named user events and user info key-value pairs.
 */
package com.yandex.metrica;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public interface ExtendedReporter extends IReporter {

    void reportUserEvent(@NonNull String name, @Nullable String value);

    void setUserInfo(@Nullable String key, @Nullable String value);
}
