package o8;

import kotlin.coroutines.Continuation;

/**
 * Stub: kotlin.coroutines.jvm.internal.ContinuationImpl under the name ContinuationWrapper uses:
 * an o8.c_2 (r = invokeSuspend).
 */
public abstract class ContinuationImpl extends c_2 {
    @SuppressWarnings("unchecked")
    public ContinuationImpl(Continuation completion) {
        super(completion);
    }
}
