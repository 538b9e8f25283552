package flow.internal;

import channels.OverflowPolicy;
import coroutine.CoroutineContext;
import flows.Flow;

public interface ChannelFlowBuilder extends Flow {

  /**
   * Returns a flow using the given context, channel capacity and overflow policy.
   */
  Flow produceIn(CoroutineContext context, int capacity, OverflowPolicy overflow);
}
