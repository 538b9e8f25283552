package shell;

import com.topjohnwu.superuser.Shell;

import functions.Factory;
import logging.Logger2;

/**
 * Shell result callback that logs the finished command and then runs onComplete (kind 2: the
 * temp-directory cleanup of AppHelper.cleanupTempDirectory).
 */
public final class ShellCallback implements Shell.ResultCallback {
    public final int kind;
    public final Factory onComplete;

    public ShellCallback(int kind, Factory onComplete) {
        this.kind = kind;
        this.onComplete = onComplete;
    }

    @Override
    public final void onResult(Shell.Result result) {
        Logger2.info("[cleanupTempDirectory] Done, code " + result.getCode(), "MainActivity");
        this.onComplete.invoke();
    }
}
