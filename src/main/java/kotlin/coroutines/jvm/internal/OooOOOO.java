package kotlin.coroutines.jvm.internal;

public abstract class OooOOOO extends OooO00o {

    public OooOOOO(kotlin.coroutines.OooO0o<Object> completion) {
        super(completion);
        if (completion != null) {
            boolean bl;
            kotlin.coroutines.OooOO0O context = completion.getContext();
            kotlin.coroutines.OooOO0O emptyContext = kotlin.coroutines.OooOOO0.OooO;
            // Restricted suspension may only run in the empty context
            bl = context == emptyContext;
            if (!bl) {
                throw new IllegalArgumentException("Coroutines with restricted suspension must have EmptyCoroutineContext".toString());
            }
        }
    }

    @Override
    public kotlin.coroutines.OooOO0O getContext() {
        return kotlin.coroutines.OooOOO0.OooO;
    }
}
