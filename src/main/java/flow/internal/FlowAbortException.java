package flow.internal;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.flow.FlowCollector;

/*
 * Thrown to stop collecting a flow. It carries no stack trace.
 */
public final class FlowAbortException extends CancellationException
{
    // The collector whose collection was aborted.
    public final transient Object owner;

    public FlowAbortException(
            final FlowCollector collector) {

        super("Flow was aborted, no more elements needed");
        this.owner = collector;
    }

    /**
     * Skips stack capture so throwing this often stays cheap. The trace is always empty, whatever
     * the call site.
     */
    @Override
    public final Throwable fillInStackTrace() {

        // Keep the stack trace empty.
        this.setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
