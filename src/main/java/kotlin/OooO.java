/*
 * Declares an unchecked exception type with only a no-argument constructor.
 */
package kotlin;

public final class OooO extends RuntimeException {
    public OooO() {
    }
}
