/*
 * Handed to the shell as the callback of the force-stop command: onResult logs the package, the
 * caller tag and the exit code, then runs onComplete, so the caller's next step (stopping the
 * service, reopening the app) follows the stop.
 */
package app.download;

import com.topjohnwu.superuser.Shell;

import kotlin.jvm.functions.Function0;
import logging.Logger2;

/**
 * Result callback of AppHelper.killApp's `am force-stop`: logs the outcome, then runs onComplete.
 */
public final class ForceStopTask implements Shell.ResultCallback {
    public final int kind;
    public final String packageName;
    public final String from;
    public final Function0 onComplete;

    public ForceStopTask(String packageName, String from, Function0 onComplete, int kind) {
        this.kind = kind;
        this.packageName = packageName;
        this.from = from;
        this.onComplete = onComplete;
    }

    @Override
    public final void onResult(Shell.Result result) {
        Logger2.info("[killApp] " + this.packageName + " stopped from " + this.from + ", code " + result.getCode(), "MainActivity");
        // Runs whatever the exit code, even a non-zero one.
        if (this.onComplete != null) {
            this.onComplete.invoke();
        }
    }
}
