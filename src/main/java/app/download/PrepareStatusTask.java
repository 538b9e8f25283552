package app.download;

import net.brirenex.auto.MainActivity;

/**
 * Posted when a download for an install ends: kind 0 (downloaded, the install starts) sends
 * installStatus {app, "installing"} to the page, kind 1 (download failed) {app, "failed"}.
 */
public final class PrepareStatusTask implements Runnable {
    public final MainActivity activity;
    public final String appName;
    public final int kind;

    public PrepareStatusTask(MainActivity activity, String appName, int kind) {
        this.activity = activity;
        this.appName = appName;
        this.kind = kind;
    }

    @Override
    public final void run() {
        // Any kind other than 0 reports "failed".
        String status = this.kind == 0 ? "installing" : "failed";
        // Called directly rather than posted, so the event goes out on this thread in the same
        // step.
        new ActivityEventTask(this.activity, this.appName, status, 1).run();
    }
}
