/*
 * A Flow that can be produced again with a new context, buffer capacity and overflow policy.
 */
package flow.internal;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.flow.Flow;

public interface ChannelFlowBuilder extends Flow {

  Flow produceIn(CoroutineContext context, int capacity, BufferOverflow overflow);
}
