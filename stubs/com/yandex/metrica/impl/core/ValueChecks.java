// Stand-in for AppMetrica's ValueChecks: a config value counts as set when it is not null.
package com.yandex.metrica.impl.core;

public final class ValueChecks {
    private ValueChecks() {
    }

    public static boolean isSet(Object value) {
        return value != null;
    }
}
