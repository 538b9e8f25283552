/*
 * Continuation with the empty context that discards every result or exception it is resumed with;
 * EMPTY holds one shared instance.
 */
package flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation {

  public static final EmptyContinuation EMPTY = new EmptyContinuation();

  @Override
  public final CoroutineContext getContext() {
    return EmptyCoroutineContext.INSTANCE;
  }

  @Override
  public final void resumeWith(Object object) {
  }
}
