package async;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.FutureTask;

/**
 * Stand-in for Play services' Task: the result of work that is already done or runs on an
 * executor; getResult() waits for it.
 */
public final class Task {
    private final FutureTask<Object> future;

    private Task(FutureTask<Object> future) {
        this.future = future;
    }

    /** A task already completed with value. */
    public static Task forResult(final Object value) {
        FutureTask<Object> future = new FutureTask<Object>(() -> value);
        future.run();
        return new Task(future);
    }

    /** A task running callable on executor. */
    public static Task call(Executor executor, Callable<Object> callable) {
        FutureTask<Object> future = new FutureTask<Object>(callable);
        executor.execute(future);
        return new Task(future);
    }

    public boolean isComplete() {
        return future.isDone();
    }

    /**
     * Waits for completion; Play services' getResult throws on an incomplete task.
     */
    public Object getResult() throws ExecutionException, InterruptedException {
        return future.get();
    }
}
