/*
 * An immutable pair whose two values may be null, compared by value against any Pair through its
 * accessors.
 */
package com.smaato.sdk.core.util;

import androidx.annotation.Nullable;

public final class NullablePair<F, S> extends Pair<F, S> {

    public final F first;
    public final S second;

    public NullablePair(@Nullable F first, @Nullable S second) {
        this.first = first;
        this.second = second;
    }

    @Nullable
    @Override
    public F first() {
        return first;
    }

    @Nullable
    @Override
    public S second() {
        return second;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (o instanceof Pair) {
            Pair that = (Pair) o;

            // Null-safe match on each side, so (null, "a") equals another pair holding (null,
            // "a").
            return (this.first == null ? that.first() == null : this.first.equals(that.first()))
                    && (this.second == null ? that.second() == null : this.second.equals(that.second()));
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Mixes both hashes with the multiplier and int overflow. With both values null, h is 1 *
        // 1000003 and then 1000003 * 1000003, which wraps to -721379959.
        int h = 1;
        h *= 1000003;
        h ^= (first == null) ? 0 : first.hashCode();
        h *= 1000003;
        h ^= (second == null) ? 0 : second.hashCode();
        return h;
    }

    @Override
    public String toString() {
        // Null values print as "null", so (null, 3) gives "Pair{first=null, second=3}".
        return "Pair{"
                + "first=" + first + ", "
                + "second=" + second
                + "}";
    }
}
