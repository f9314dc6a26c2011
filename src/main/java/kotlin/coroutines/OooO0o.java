/*
 * Declares a callback that carries a coroutine context and a resumeWith entry taking an untyped
 * result.
 */
package kotlin.coroutines;

public interface OooO0o<T> {
    public CoroutineContext getContext();

    public void resumeWith(Object result);
}
