package flow.internal;

import kotlin.jvm.functions.Function3;

import intrinsics.TypeChecks;

public abstract class EmitHolder {

  public static final Function3 EMIT_FUNCTION;

  static {
    EmitReference emitReference = EmitReference.EMIT_REFERENCE;
    // Checked once at class load; EMIT_FUNCTION always holds EMIT_REFERENCE.
    TypeChecks.checkArity(3, emitReference);
    EMIT_FUNCTION = emitReference;
  }
}
