package app.download;

/**
 * Forwards two kinds of completion to one h9.h_2.
 */
public final class TaskResultAdapter implements a7.c_2, b4.d_2 {
    public final h9.h_2 taskCompletionSource;

    public TaskResultAdapter(h9.h_2 continuation) {
        this.taskCompletionSource = continuation;
    }

    @Override // b4.d_2
    public void c(b4.s_2 task) {
        // An exception takes precedence over the d flag. With neither, the value from f() is
        // passed on.
        Exception e = task.e();
        if (e == null) {
            if (task.d) {
                this.taskCompletionSource.q(null);
                return;
            } else {
                this.taskCompletionSource.g(task.f());
                return;
            }
        }
        this.taskCompletionSource.g(i8.a_2.b(e));
    }

    @Override // a7.c_2
    public void d(b7.g_2 result) {
        this.taskCompletionSource.g(result);
    }
}
