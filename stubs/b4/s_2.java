package b4;

import java.util.concurrent.CancellationException;

/**
 * Stub: Play services' Task implementation as its completion listeners read it: e() is the
 * failure (getException), d whether it was canceled, f() the result (getResult, which throws for
 * a canceled or failed task).
 */
public class s_2 {

    public volatile boolean d;
    public volatile Object result;
    public volatile Exception exception;

    public Exception e() {
        return exception;
    }

    public Object f() {
        if (d) {
            throw new CancellationException("Task is already canceled.");
        }
        // Play services throws RuntimeExecutionException here; a plain RuntimeException escapes
        // catches of that type.
        if (exception != null) {
            throw new RuntimeException(exception);
        }
        return result;
    }
}
