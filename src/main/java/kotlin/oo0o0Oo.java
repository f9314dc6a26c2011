/*
 * Holds a shared instance in the static field OooO00o and nothing else.
 */
package kotlin;

public final class oo0o0Oo {
    public final static oo0o0Oo OooO00o = new oo0o0Oo();
}
