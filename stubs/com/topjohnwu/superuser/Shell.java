package com.topjohnwu.superuser;

import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for libsu's com.topjohnwu.superuser.Shell (not served): the members the app calls.
 * A Job runs each of its commands through this machine's `sh -c`, in order; the result has the
 * exit code of the last command and the lines each command wrote to STDOUT and STDERR.
 */
public abstract class Shell {

    public static Job cmd(String... commands) {
        return new app.dispatch.PipelineBuilder(commands);
    }

    /** A list of commands, run now (exec) or on a background thread (submit). */
    public abstract static class Job {
        public abstract Job add(String... commands);

        public abstract Job to(List<String> stdout);

        public abstract Job to(List<String> stdout, List<String> stderr);

        public abstract Result exec();

        /** The callback, when given, runs on the main thread. */
        public abstract void submit(ResultCallback callback);

        public abstract void submit(Executor executor, ResultCallback callback);

        public final void submit() {
            submit(null);
        }
    }

    /** The result of a Job. */
    public abstract static class Result {
        public static final int JOB_NOT_EXECUTED = -1;

        public abstract List<String> getOut();

        public abstract List<String> getErr();

        public abstract int getCode();

        public boolean isSuccess() {
            return getCode() == 0;
        }
    }

    public interface ResultCallback {
        void onResult(Result out);
    }
}
