package flow.internal;

import client.continuation.CoroutineSingletons;

import core.Unit;

import channels.ByteWriter;
import channels.ElementSink;

import flows.FlowCollector;

import coroutine.Continuation;

public final class EmitWrapper implements FlowCollector {

  public final ElementSink delegate;

  public EmitWrapper(ByteWriter writer) {
    this.delegate = writer;
  }

  @Override
  public final Object emit(Object value, Continuation continuation) {
    Object result = this.delegate.send(value, continuation);
    // Any result other than the suspension marker becomes Unit, so callers see only suspension or
    // completion.
    return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
  }
}
