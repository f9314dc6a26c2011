/*
 * Factory that returns an already-initialized Lazy holding the given value, built as an OooO0o.
 */
package kotlin;

public class OooOOO {

    public static final <T> Lazy<T> OooO0OO(T value) {
        return new OooO0o<T>(value);
    }
}
