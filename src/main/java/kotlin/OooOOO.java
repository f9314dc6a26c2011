package kotlin;

public class OooOOO extends OooOOO0 {

    public static final <T> OooOO0O<T> OooO0OO(T value) {
        return new OooO0o<T>(value);
    }
}
