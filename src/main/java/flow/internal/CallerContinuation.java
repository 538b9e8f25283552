/*
 * Wraps a continuation under a supplied coroutine context. Resumption goes straight to the wrapped
 * continuation, getContext reports the supplied context instead of the delegate's, and
 * getCallerFrame exposes the delegate only when it is a StackFrame.
 */
package flow.internal;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import stackframe.StackFrame;

public final class CallerContinuation implements Continuation, StackFrame {
  public final Continuation delegate;
  public final CoroutineContext context;

  public CallerContinuation(final Continuation delegate, final CoroutineContext context) {
    this.delegate = delegate;
    this.context = context;
  }

  @Override
  public final CoroutineContext getContext() {
    return this.context;
  }

  @Override
  public final StackFrame getCallerFrame() {
    Continuation delegate = this.delegate;
    if(delegate instanceof StackFrame) {
      return (StackFrame)delegate;
    }
    return null;
  }

  @Override
  public final void resumeWith(final Object result) {
    this.delegate.resumeWith(result);
  }
}
