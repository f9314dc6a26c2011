/*
 * Immutable holder of one object, whose toString renders it as Empty[object].
 */
package kotlinx.coroutines.sync;

public final class OooO00o {
    public final Object OooO00o;

    public OooO00o(Object locked) {
        this.OooO00o = locked;
    }

    @Override
    public String toString() {
        return "Empty[" + this.OooO00o + "]";
    }
}
