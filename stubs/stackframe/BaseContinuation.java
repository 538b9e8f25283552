package stackframe;

import kotlin.coroutines.Continuation;

/**
 * Stub: the type of kotlin's BaseContinuationImpl family under the name the app uses; the
 * client.continuation classes are real BaseContinuationImpl subclasses that carry it.
 */
public interface BaseContinuation extends Continuation<Object> {
}
