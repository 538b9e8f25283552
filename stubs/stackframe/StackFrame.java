package stackframe;

import kotlin.coroutines.jvm.internal.CoroutineStackFrame;

/**
 * Stub: kotlin's CoroutineStackFrame under the name the app uses. Frames written in the app give
 * no stack trace element of their own.
 */
public interface StackFrame extends CoroutineStackFrame {

    @Override
    StackFrame getCallerFrame();

    @Override
    default StackTraceElement getStackTraceElement() {
        return null;
    }
}
