/*
 * Each callback resumes or cancels the wrapped continuation once per call.
 */
package app.download;

import kotlin.ResultKt;
import kotlinx.coroutines.CancellableContinuation;

/**
 * Forwards two kinds of completion to one CancellableContinuation.
 */
public final class TaskResultAdapter implements a7.c_2, b4.d_2 {
    public final CancellableContinuation taskCompletionSource;

    public TaskResultAdapter(CancellableContinuation continuation) {
        this.taskCompletionSource = continuation;
    }

    @Override // b4.d_2
    public void c(b4.s_2 task) {
        // The exception is checked first, so it takes priority over task.d. Only with no exception
        // does task.d cancel; otherwise task.f() is the resume value.
        Exception e = task.e();
        if (e == null) {
            if (task.d) {
                this.taskCompletionSource.cancel(null);
                return;
            } else {
                this.taskCompletionSource.resumeWith(task.f());
                return;
            }
        }
        this.taskCompletionSource.resumeWith(ResultKt.createFailure(e));
    }

    @Override // a7.c_2
    public void d(b7.g_2 result) {
        // The result is passed through unchanged as the resume value.
        this.taskCompletionSource.resumeWith(result);
    }
}
