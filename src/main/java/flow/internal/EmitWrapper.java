/*
 * Flow collector that forwards each emitted value to a send channel.
 */
package flow.internal;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

import kotlinx.coroutines.channels.SendChannel;

import kotlinx.coroutines.flow.FlowCollector;

import kotlin.coroutines.Continuation;

public final class EmitWrapper implements FlowCollector {

  public final SendChannel delegate;

  public EmitWrapper(SendChannel writer) {
    this.delegate = writer;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    Object result = this.delegate.send(value, continuation);
    // A suspended send returns the marker so the caller suspends; any other result is reported as
    // Unit.
    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
  }
}
