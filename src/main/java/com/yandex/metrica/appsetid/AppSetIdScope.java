/*
 * Enumerates the AppSetId scopes reported to AppSetIdListener.onSuccess, each paired with a
 * constant string exposed both as the public value field and through getValue().
 */
package com.yandex.metrica.appsetid;

import androidx.annotation.NonNull;

/**
 * Scope for AppSetId.
 */
public enum AppSetIdScope {
    /**
     * Undefined scope
     */
    UNKNOWN(""),

    /**
     * App scope.
     */
    APP("app"),

    /**
     * Developer scope.
     */
    DEVELOPER("developer");

    public final String value;

    AppSetIdScope(String value) {
        this.value = value;
    }

    @NonNull
    public final String getValue() {
        return value;
    }

}
