/*
 * Enumerates three modes, SYNCHRONIZED, PUBLICATION and NONE; OooO00o returns a new array of them
 * in order.
 */
package kotlin;

public enum OooOOOO {
    SYNCHRONIZED,
    PUBLICATION,
    NONE;

    public static final OooOOOO[] OooO00o() {
        return new OooOOOO[]{SYNCHRONIZED, PUBLICATION, NONE};
    }
}
