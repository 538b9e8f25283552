package shell;

import com.topjohnwu.superuser.Shell;

import kotlin.jvm.functions.Function0;
import logging.Logger2;

/**
 * Shell result callback that logs the finished command and then runs onComplete (kind 2: the
 * temp-directory cleanup of AppHelper.cleanupTempDirectory).
 */
public final class ShellCallback implements Shell.ResultCallback {
    public final int kind;
    public final Function0 onComplete;

    public ShellCallback(int kind, Function0 onComplete) {
        this.kind = kind;
        this.onComplete = onComplete;
    }

    /**
     * Called once the command has finished, whatever its exit code.
     */
    @Override
    public final void onResult(Shell.Result result) {
        // Logged before onComplete runs, so the code is recorded even if the cleanup throws.
        Logger2.info("[cleanupTempDirectory] Done, code " + result.getCode(), "MainActivity");
        this.onComplete.invoke();
    }
}
