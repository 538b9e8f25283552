/*
 * Runs a two-argument suspending block on the calling thread without dispatching. Thread-context
 * elements for the given context are switched in for the call and restored even if the block
 * throws. The block sees a continuation whose context is the supplied one and which resumes the
 * caller's completion. Also holds an empty continuation array and a NULL symbol.
 */
package flow.internal;

import kotlinx.coroutines.internal.Symbol;

import client.continuation.CompletionContinuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import client.continuation.IntermediateContinuation;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import kotlin.jvm.functions.Function2;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.TypeIntrinsics;

import stackframe.BaseContinuation;

import kotlinx.coroutines.internal.ThreadContextKt;

public abstract class CoroutineUtils {

  public static final Continuation[] EMPTY_CONTINUATIONS = new Continuation[0];
  public static final Symbol NULL_SYMBOL = new Symbol("NULL");

  /**
   * Runs {@code block} in {@code context} without dispatching, restoring the thread context afterwards.
   */
  public static final Object invokeUndispatched(
      final CoroutineContext context,
      final Object receiver,
      final Object state,
      final Function2 block,
      final Continuation completion) {

    // The previous thread state returned here must be handed back to restoreThreadContext in the
    // finally block.
    Object oldValue = ThreadContextKt.updateThreadContext(context, state);
    Object result;
    try {
      Continuation callerContinuation = new CallerContinuation(completion, context);
      // A block that is not a BaseContinuation gets an adapter: CompletionContinuation when the
      // context is the empty context, otherwise IntermediateContinuation carrying that context.
      if(!(block instanceof BaseContinuation)) {
        Intrinsics.checkNotNullParameter(block, "<this>");
        CoroutineContext callerContext = callerContinuation.getContext();
        BaseContinuation wrapped = callerContext == EmptyCoroutineContext.INSTANCE
            ? new CompletionContinuation(callerContinuation)
            : new IntermediateContinuation(callerContinuation, callerContext);
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
        result = block.invoke(receiver, wrapped);
      }
      else {
        TypeIntrinsics.beforeCheckcastToFunctionOfArity(block, 2);
        result = block.invoke(receiver, callerContinuation);
      }

    }
    finally {
      ThreadContextKt.restoreThreadContext(context, oldValue);
    }
    // A suspended result is returned unchanged; completion must then be non-null, because it is
    // the frame that is resumed later.
    if(result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      Intrinsics.checkNotNullParameter(completion, "frame");
    }
    return result;
  }
}
