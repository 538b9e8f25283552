package client.continuation;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.RestrictedContinuationImpl;

import stackframe.BaseContinuation;

/**
 * Stub: kotlin's wrapper continuation for a suspend call started in an empty context (the
 * RestrictedContinuationImpl made by createSimpleCoroutineForSuspendFunction): the call's result
 * is passed on to the completion, a failure is rethrown.
 */
public final class CompletionContinuation extends RestrictedContinuationImpl implements BaseContinuation {

    public CompletionContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }
}
