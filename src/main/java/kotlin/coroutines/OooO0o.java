package kotlin.coroutines;

public interface OooO0o<T> {
    public OooOO0O getContext();

    public void resumeWith(Object result);
}
