/*
 * Coroutine context that forwards get, minusKey, plus and fold to a wrapped context while also
 * holding a throwable. The throwable takes no part in these operations. Because plus and minusKey
 * return the wrapped context's results, the contexts they return no longer carry it.
 */
package flow.internal;

import kotlin.coroutines.CoroutineContext;

import kotlin.jvm.functions.Function2;

public final class CombinedContext implements CoroutineContext {

  public final CoroutineContext context;
  public final Throwable exception;

  public CombinedContext(final Throwable exception, final CoroutineContext context) {
    this.context = context;
    this.exception = exception;
  }

  @Override
  public final CoroutineContext.Element get(final CoroutineContext.Key key) {
    return this.context.get(key);
  }

  @Override
  public final CoroutineContext minusKey(final CoroutineContext.Key key) {
    return this.context.minusKey(key);
  }

  @Override
  public final CoroutineContext plus(final CoroutineContext context) {
    return this.context.plus(context);
  }

  @Override
  public final Object fold(final Object initial, Function2 operation) {
    return this.context.fold(initial, operation);
  }
}
