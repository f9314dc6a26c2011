/*
 * Enumerates three levels, WARNING, ERROR and HIDDEN; OooO00o returns a new array of them in
 * declaration order.
 */
package kotlin;

public enum OooO00o {
    WARNING,
    ERROR,
    HIDDEN;

    public static final OooO00o[] OooO00o() {
        return new OooO00o[]{WARNING, ERROR, HIDDEN};
    }
}
