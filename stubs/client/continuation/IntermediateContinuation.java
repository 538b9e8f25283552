package client.continuation;

import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import stackframe.BaseContinuation;

/**
 * Stub: kotlin's wrapper continuation for a suspend call started in a non-empty context (the
 * ContinuationImpl made by createSimpleCoroutineForSuspendFunction): the call's result is passed
 * on to the completion, a failure is rethrown.
 */
public final class IntermediateContinuation extends ContinuationImpl implements BaseContinuation {

    public IntermediateContinuation(Continuation completion, CoroutineContext context) {
        super(completion, context);
    }

    @Override
    protected Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return result;
    }
}
