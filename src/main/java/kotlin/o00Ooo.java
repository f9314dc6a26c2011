package kotlin;

public final class o00Ooo {
    public final static <A, B> Oooo000<A, B> OooO00o(A value, B value2) {
        return new Oooo000<>(value, value2);
    }
}
