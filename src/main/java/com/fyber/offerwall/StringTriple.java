/*
 * Holds three strings declared non-null as public final fields; EMPTY is a shared instance whose
 * three fields are all empty strings.
 */
package com.fyber.offerwall;

import androidx.annotation.NonNull;

public final class StringTriple {

    public final String first;
    public final String second;
    public final String third;

    public StringTriple(@NonNull String first, @NonNull String second, @NonNull String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    public static final StringTriple EMPTY = new StringTriple("", "", "");
}
