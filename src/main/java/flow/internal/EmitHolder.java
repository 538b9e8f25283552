/*
 * Holds FlowCollector.emit as a three-argument function, with its arity checked once when the
 * class initialises.
 */
package flow.internal;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.internal.TypeIntrinsics;

public abstract class EmitHolder {

  public static final Function3 EMIT_FUNCTION;

  static {
    EmitReference emitReference = EmitReference.EMIT_REFERENCE;
    TypeIntrinsics.beforeCheckcastToFunctionOfArity(emitReference, 3);
    EMIT_FUNCTION = emitReference;
  }
}
