package taskutil;

import async.Task;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

/**
 * Stand-in for Play services' Tasks under the name the heartbeat code uses: completed = forResult,
 * submit = call(executor, callable).
 */
public final class ServiceChecker {
    private ServiceChecker() {
    }

    public static Task completed(Object value) {
        return Task.forResult(value);
    }

    @SuppressWarnings("unchecked")
    public static Task submit(Executor executor, Callable callable) {
        return Task.call(executor, callable);
    }
}
