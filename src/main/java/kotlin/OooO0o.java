/*
 * Wraps a value that is already known as a Lazy that always reports itself initialized. getValue
 * returns the stored value, and toString prints it through String.valueOf, so a null value prints
 * as "null".
 */
package kotlin;

import java.io.Serializable;

public final class OooO0o<T> implements Lazy<T>, Serializable {
    public final T OooO;

    public OooO0o(T value) {
        this.OooO = value;
    }

    @Override
    public T getValue() {
        return OooO;
    }

    @Override
    public String toString() {
        return String.valueOf(getValue());
    }

    @Override
    public boolean isInitialized() {
        return true;
    }
}
