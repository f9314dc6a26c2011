/*
 * Base for continuations that may run only in the empty coroutine context. The constructor rejects
 * a completion that has any other context, and getContext always reports the empty one, whatever
 * the completion had.
 */
package kotlin.coroutines.jvm.internal;

public abstract class OooOOOO extends BaseContinuationImpl {

    public OooOOOO(kotlin.coroutines.Continuation<Object> completion) {
        super(completion);
        // A null completion skips the check entirely.
        if (completion != null) {
            boolean bl;
            kotlin.coroutines.CoroutineContext context = completion.getContext();
            kotlin.coroutines.CoroutineContext emptyContext = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
            // Restricted suspension may only run in the empty context
            bl = context == emptyContext;
            // The comparison is by reference, so only EmptyCoroutineContext.INSTANCE itself
            // passes; any other context throws IllegalArgumentException.
            if (!bl) {
                throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
            }
        }
    }

    @Override
    public kotlin.coroutines.CoroutineContext getContext() {
        return kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
    }
}
